// Stand-in for the push SDK's client interface (the push service is not rebuilt): broadcast action and extra names, no-op calls.
package cn.jpush.android.notification;

import android.content.Context;

import java.util.Set;

public class f {
    /** Broadcast actions the push host sends to the app's receiver. */
    public static final String a = "push.action.REGISTRATION";
    public static final String e_2 = "push.action.CUSTOM_MESSAGE";
    public static final String f = "push.action.NOTIFICATION_RECEIVED";
    public static final String g = "push.action.NOTIFICATION_OPENED";

    /** Extra names of those broadcasts. */
    public static final String j = "push.extra.REGISTRATION_ID";
    public static final String r_2 = "push.extra.TITLE";
    public static final String p_2 = "push.extra.MESSAGE";
    public static final String s = "push.extra.EXTRAS";
    public static final String q_2 = "push.extra.CONTENT_TYPE";
    public static final String m = "push.extra.NOTIFICATION_TITLE";
    public static final String o = "push.extra.ALERT";
    public static final String t = "push.extra.NOTIFICATION_ID";

    /** Debug mode: nothing to switch without a push service. */
    public static void a(boolean on) {
    }

    /** Init: no push service to bind. */
    public static void a(Context context) {
    }

    /** Alias and tags are kept by the app (PushUtils); no push service to send them to. */
    public static void a(Context context, String alias, Set tags) {
    }

    /** Registration id: none, as no push service registers this device. */
    public static String b(Context context) {
        return "";
    }
}
