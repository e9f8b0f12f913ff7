// Stand-in for the push SDK's notification poster: posts a notification on the main thread once its icon is fetched.
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NotificationHandler extends Handler {
    private final Notification notification;
    private final NotificationManager manager;

    NotificationHandler(Looper looper, Notification notification, NotificationManager manager) {
        super(looper);
        this.notification = notification;
        this.manager = manager;
    }

    /** what: the notification id; obj: the large icon's file, or null. */
    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            notification.largeIcon = android.graphics.BitmapFactory.decodeFile((String) msg.obj);
        }
        manager.notify(msg.what, notification);
    }
}
