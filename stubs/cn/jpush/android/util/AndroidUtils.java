// Stand-in for the push SDK's Android helper: component lookup and the intent a notification opens.
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.PushEntity;

public class AndroidUtils {
    /** Whether the app's manifest declares the receiver className. */
    public static boolean isComponentAvailable(Context context, String className) {
        try {
            context.getPackageManager().getReceiverInfo(new ComponentName(context, className), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The app's launcher intent carrying the message. */
    public static Intent buildNotificationIntent(Context context, PushEntity entity, boolean builderChanged) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", entity.content);
        intent.putExtra("title", entity.title);
        return intent;
    }
}
