/*
 * Holds one server message (id, title, link and two timestamps) as public fields next to the
 * ServerApi it was built with. Strings start empty rather than null, so toString never prints
 * "null" for them unless a caller sets it.
 */
package com.allevex.veldero.provider;

import android.text.format.Time;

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
        Time createdAt = new Time();
        createdAt.set(createTime);
        Time updatedAt = new Time();
        updatedAt.set(updateTime);
        StringBuilder builder = new StringBuilder(128);
        builder.append("gmsgId: " + msgId);
        builder.append(", gmsgTitle: " + title);
        builder.append(", gmsgUrl: " + url);
        // Each timestamp is logged twice under the same label, first as raw milliseconds and then
        // formatted in local time.
        builder.append(", createTime: " + createTime);
        builder.append(", createTime: " + createdAt.format("%Y-%m-%d %H:%M:%S"));
        builder.append(", updateTime: " + updateTime);
        builder.append(", updateTime: " + updatedAt.format("%Y-%m-%d %H:%M:%S"));

        return builder.toString();
    }
}
