/*
 * Searches for nearby places through the LocSearchActivity location client and reports to its
 * handler. It arms a 20-second timeout, starts the client and waits up to three seconds for it to
 * start. It then requests places and waits up to ten seconds for BaiduLocationListener to set
 * locating. On success it parses the keyword JSON into name/addr maps in results, sets the adapter
 * count and posts 1000; failures post 1001.
 */
package com.allevex.veldero.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.veldero.app.AppLog;

public class PoiSearchThread extends Thread{
	
	final LocSearchActivity activity;

	private String keyword;
	
	public PoiSearchThread(LocSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
		AppLog.debug("LocSearchActivity", "MyPoiThread: " + this.keyword);
	}

	@Override
	public void run() {

		// Armed first, so a run that stalls still ends in a 1002 message; LocSearchHandler removes
		// it once any result arrives.
		activity.handler.sendEmptyMessageDelayed(1002, 20000); // When thread started, start a timeout timer for thread

		// start to request location
		activity.locationClient.start();
		int count = 0;
		boolean error = false;
		if (activity.locationClient != null && error == false) {
			// Polls isStarted() up to three times, 1 s apart. An interrupt ends the wait as a failure.
			while (!activity.locationClient.isStarted() && count < 3) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					error = true;
					activity.handler.sendEmptyMessage(1001);
					break;
				}
				count++;
			}
			if (error == false && count >= 3) {
				// 没有找到位置信息
				AppLog.warnNoThrowable("LocSearchActivity", "没有找到位置信息(3s), Thread exit");
				error = true;
				activity.handler.sendEmptyMessage(1001);
			} else if (error == false) {
				activity.locationClient.requestPoi();
			}
		}
		count = 0;
		// Waits in one-second steps for locating, which onReceivePoi sets. Ten steps without it
		// fall through to the 10-second warning.
		while (error == false && activity.locating != true && count < 10) {
		    try {
		        Thread.sleep(1000);
		    } catch (InterruptedException e) {
				 e.printStackTrace();
				 error = true;
				 activity.handler.sendEmptyMessage(1001);
		        break;
		    }
		    count++;
		}
		if (error == false && activity.locating == true) {
			// got searching keyword, return success
			try {
				// keyword holds the place JSON. Each entry of its "p" array becomes a map whose
				// "name" and "addr" are empty strings when absent.
				JSONObject jObject = new JSONObject(activity.keyword);
				JSONArray jArray = jObject.getJSONArray("p");
				if (jArray != null) {
					int len = jArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject place = jArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						String addr = place.optString("addr");
						map.put("name", place.optString("name"));
						map.put("addr", addr);
						activity.results.add(map);
					}
					// Publishes the new size to the adapter, which does not read results.size()
					// itself.
					activity.adapter.count = activity.results.size();
				} else {
					AppLog.warnNoThrowable("LocSearchActivity", "The posList is null");
				}
			} catch (JSONException e) {
				AppLog.errorNoThrowable("LocSearchActivity", "JSONException happened here");
				error = true;
				activity.handler.sendEmptyMessage(1001);
			}
			if (error == false) {
				// Query success
				activity.handler.sendEmptyMessage(1000);
			}
		} else if (error == false) {
			AppLog.warnNoThrowable("LocSearchActivity", "没有找到位置信息(10s)");
			activity.handler.sendEmptyMessage(1001);
		}
	}

}
