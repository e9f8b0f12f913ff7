// Stand-in for the push SDK's global state (the push service is not rebuilt): the application context.
package cn.jpush.android;

import android.content.Context;

public class JPushGlobal {
    public static Context appContext;
}
