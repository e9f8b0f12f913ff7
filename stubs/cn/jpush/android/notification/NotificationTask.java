// Stand-in for the push SDK's notification worker: processes one message off the push service's thread.
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.data.PushEntity;

class NotificationTask implements Runnable {
    private final Context context;
    private final PushEntity entity;

    NotificationTask(Context context, PushEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    public void run() {
        NotificationHelper.processNotification(context, entity);
    }
}
