// Stand-in for the location SDK's client (a device service, not rebuilt): answers requestPoi with the places set as the device's fix.
package com.baidu.location;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationClient {
    /** The device's fix: the nearby places as {name, addr} pairs, or null when the device has none. */
    private static String[][] fix;

    private BDLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets the device's fix to these nearby places ({name, addr} each); null clears it. */
    public static void setFix(String[][] places) {
        fix = places;
    }

    public void registerLocationListener(BDLocationListener l) {
        listener = l;
    }

    public void setLocOption(LocationClientOption o) {
        option = o;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** The listener hears the nearby places when the device has a fix; nothing otherwise. */
    public void requestPoi() {
        String[][] places = fix;
        if (!started || places == null || listener == null) {
            return;
        }
        JSONArray p = new JSONArray();
        try {
            for (int i = 0; i < places.length && i < option.poiNumber; i++) {
                p.put(new JSONObject().put("name", places[i][0]).put("addr", places[i][1]));
            }
            listener.onReceivePoi(new BDLocation(new JSONObject().put("p", p).toString()));
        } catch (JSONException e) {
            // not reached: names and addresses are plain strings
        }
    }
}
