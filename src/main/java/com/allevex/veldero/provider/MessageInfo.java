package com.allevex.veldero.provider;

import android.text.format.Time;

/**
 * Fields default to 0 and empty strings, so toString never prints null text.
 */
public class MessageInfo {
    final ServerApi store;

    public int msgId;
    public String title;
    public String url;
    public long createTime;
    public long updateTime;

    public MessageInfo(ServerApi store) {
        super();
        this.store = store;

        this.msgId = 0;
        this.title = "";
        this.url = "";
        this.createTime = 0;
        this.updateTime = 0;
    }

    @Override
    public String toString() {
        Time t = new Time();
        // Times are epoch milliseconds, and an unset 0 formats as the epoch in the local zone.
        t.set(createTime);
        Time t1 = new Time();
        t1.set(updateTime);
        StringBuilder builder = new StringBuilder(128);
        builder.append("gmsgId: " + msgId);
        builder.append(", gmsgTitle: " + title);
        builder.append(", gmsgUrl: " + url);
        builder.append(", createTime: " + createTime);
        builder.append(", createTime: " + t.format("%Y-%m-%d %H:%M:%S"));
        builder.append(", updateTime: " + updateTime);
        builder.append(", updateTime: " + t1.format("%Y-%m-%d %H:%M:%S"));

        return builder.toString();
    }
}
