// Stand-in for the location SDK's listener interface (a device service, not rebuilt): location and nearby-places callbacks.
package com.baidu.location;

public interface BDLocationListener {
    /** A location fix arrived. */
    void onReceiveLocation(BDLocation location);

    /** A nearby-places answer arrived. */
    void onReceivePoi(BDLocation location);
}
