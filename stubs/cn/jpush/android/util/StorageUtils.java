// Stand-in for the push SDK's storage helper: one folder per message under the app's files.
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static String getMessageDir(Context context, String messageId) {
        File dir = new File(context.getFilesDir(), "push/" + messageId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
