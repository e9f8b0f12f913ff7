/*
 * Holds one identity-card check result as public fields set by callers, copying the idtagNo of the
 * ServerApi it is built with. toString renders every field for logging, with the check time shown
 * as local date and time.
 */
package com.allevex.veldero.provider;

import android.text.format.Time;

public class IdCardInfo {
    final ServerApi store;

    public boolean match;
    public String idCode;
    public String name;
    public boolean hasPhoto;
    public String photoUrl;
    public int type;
    public String homeTown;
    public String birthday;
    public long time;
    public String idTagNo;

    public IdCardInfo(ServerApi store) {
        super();
        this.store = store;

        this.match = false;
        this.idCode = null;
        this.name = null;
        this.hasPhoto = false;
        this.photoUrl = null;
        this.type = 1;
        this.homeTown = null;
        this.birthday = null;
        this.time = 0;
        // Copied once, so later changes to store.idtagNo do not reach this object; a null store
        // throws here.
        this.idTagNo = store.idtagNo;
    }

    @Override
    public String toString() {
        Time checkTime = new Time();
        // time is read as epoch milliseconds; the default 0 formats as the epoch start in the
        // device time zone.
        checkTime.set(time);
        StringBuilder builder = new StringBuilder(128);
        builder.append("Match: " + match);
        builder.append(", name: " + name);
        builder.append(", idcode: " + idCode);
        builder.append(", hasPhoto: " + hasPhoto);
        builder.append(", photoUrl: " + photoUrl);
        builder.append(", type: " + type);
        builder.append(", homeTown: " + homeTown);
        builder.append(", birthday: " + birthday);
        builder.append(", time: " + checkTime.format("%Y-%m-%d %H:%M:%S"));
        builder.append(", idtagno: " + idTagNo);

        return builder.toString();
    }
}
