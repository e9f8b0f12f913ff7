// Stand-in for the push SDK's settings store: the app's shared preferences file "push".
package cn.jpush.android.util;

import android.content.Context;

public class PreferenceUtils {
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
