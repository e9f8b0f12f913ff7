// Stand-in for the push SDK's large-icon callback: hands the fetched icon to the notification poster.
package cn.jpush.android.notification;

import cn.jpush.android.data.PushEntity;
import cn.jpush.android.service.ReportHelper;
import cn.jpush.android.util.HttpUtils;

class IconDownloadCallback implements HttpUtils.Callback {
    private final NotificationHandler handler;
    private final int notificationId;
    private final PushEntity entity;

    IconDownloadCallback(NotificationHandler handler, int notificationId, PushEntity entity) {
        this.handler = handler;
        this.notificationId = notificationId;
        this.entity = entity;
    }

    public void onResult(String path) {
        ReportHelper.report(entity.messageId, 1018, null);
        handler.obtainMessage(notificationId, path).sendToTarget();
    }
}
