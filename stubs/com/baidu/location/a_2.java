// Stand-in for the location SDK's location result (a device service, not rebuilt): carries the nearby places as JSON.
package com.baidu.location;

public class a_2 {
    private final String poi;

    a_2(String poi) {
        this.poi = poi;
    }

    /** Whether nearby places came with this result. */
    public boolean e() {
        return poi != null;
    }

    /** The nearby places: {"p":[{"name":…,"addr":…},…]}. */
    public String f() {
        return poi;
    }
}
