// Stand-in for the location SDK's request options (a device service, not rebuilt): kept, only the places count is used.
package com.baidu.location;

public class LocationClientOption {
    public static final int NetWorkFirst = 2;

    int poiNumber = Integer.MAX_VALUE;

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setAddrType(String type) {
    }

    public void setProdName(String name) {
    }

    public void disableCache(boolean disable) {
    }

    public void setScanSpan(int ms) {
    }

    public void setPriority(int priority) {
    }

    public void setPoiNumber(int n) {
        poiNumber = n;
    }

    public void setPoiExtraInfo(boolean extra) {
    }
}
