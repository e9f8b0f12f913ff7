// Stand-in for the push SDK's logger: hands on to android.util.Log.
package cn.jpush.android.util;

import android.util.Log;

public class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
