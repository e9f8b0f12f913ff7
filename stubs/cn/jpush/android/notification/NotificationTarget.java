// Stand-in for the push SDK's notification target: builds the plain notification for a message.
package cn.jpush.android.notification;

import android.app.Notification;

import java.util.Map;

class NotificationTarget {
    private final String extra;

    NotificationTarget(String extra) {
        this.extra = extra;
    }

    String getExtra() {
        return extra;
    }

    Notification build(String alert, Map extras) {
        return new Notification(android.R.drawable.sym_action_email, alert, System.currentTimeMillis());
    }
}
