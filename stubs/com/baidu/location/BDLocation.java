// Stand-in for the location SDK's location result (a device service, not rebuilt): carries the nearby places as JSON.
package com.baidu.location;

public class BDLocation {
    private final String poi;

    BDLocation(String poi) {
        this.poi = poi;
    }

    /** Whether nearby places came with this result. */
    public boolean hasPoi() {
        return poi != null;
    }

    /** The nearby places: {"p":[{"name":…,"addr":…},…]}. */
    public String getPoi() {
        return poi;
    }
}
