// Stand-in for the push SDK's message entity (the push service is not rebuilt): the fields NotificationHelper reads.
package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.util.HttpUtils;

import java.io.Serializable;
import java.util.List;

public class PushEntity implements Serializable {
    public String messageId;
    public String title;
    public String content;
    public String extras;
    public String targetPackage;
    public int targetType;
    public boolean targetEnabled;
    public boolean targetOpen;
    public int notificationBuilderId;
    public int flagType;
    public int defaultsType;
    public int richType = -1;
    public String contentUrl;
    public boolean contentLoaded;
    public String imageUrl;
    public String imagePath;
    public boolean imageLoaded;
    public String largeIconUrl;
    public String richImageUrl;
    public String richImagePath;
    public List actions;

    /** Fetches the message body from contentUrl; null when it cannot be had. */
    public static PushEntity loadContent(Context context, PushEntity entity) {
        byte[] data = HttpUtils.download(entity.contentUrl, 3, 5000L, 1);
        if (data == null) {
            return null;
        }
        entity.content = new String(data);
        return entity;
    }
}
