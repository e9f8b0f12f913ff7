// Stand-in for the location SDK's listener interface (a device service, not rebuilt): location and nearby-places callbacks.
package com.baidu.location;

public interface c {
    /** A location fix arrived. */
    void a(a_2 location);

    /** A nearby-places answer arrived. */
    void b(a_2 location);
}
