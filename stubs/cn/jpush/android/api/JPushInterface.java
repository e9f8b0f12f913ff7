// Stand-in for the push SDK's client interface (the push service is not rebuilt): broadcast action and extra names, no-op calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /** Broadcast actions the push host sends to the app's receiver. */
    public static final String ACTION_REGISTRATION_ID = "push.action.REGISTRATION";
    /**
     * These action and extra names are not the SDK's own, which begin with "cn.jpush.android", so
     * only code that uses these constants, and not literal SDK strings, matches them.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "push.action.CUSTOM_MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "push.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "push.action.NOTIFICATION_OPENED";

    /** Extra names of those broadcasts. */
    public static final String EXTRA_REGISTRATION_ID = "push.extra.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "push.extra.TITLE";
    public static final String EXTRA_MESSAGE = "push.extra.MESSAGE";
    public static final String EXTRA_EXTRA = "push.extra.EXTRAS";
    public static final String EXTRA_CONTENT_TYPE = "push.extra.CONTENT_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "push.extra.NOTIFICATION_TITLE";
    public static final String EXTRA_ALERT = "push.extra.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "push.extra.NOTIFICATION_ID";

    /** Debug mode: nothing to switch without a push service. */
    public static void setDebugMode(boolean on) {
    }

    /** Init: no push service to bind. */
    public static void init(Context context) {
    }

    /** Alias and tags are kept by the app (PushUtils); no push service to send them to. */
    public static void setAliasAndTags(Context context, String alias, Set tags) {
    }

    /** Registration id: none, as no push service registers this device. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
