// Stand-in for the Sina Weibo SDK's statuses API (the share service is not rebuilt): checks and answers the upload locally.
package com.b.a.a.a;

import android.text.TextUtils;

import com.b.a.a.b.h;
import com.b.a.a.l;
import com.oauth.sdk.token.AccessToken;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private final AccessToken token;

	public a_2(AccessToken token) {
		this.token = token;
	}

	/**
	 * Posts a status with a picture. Runs on a worker thread and reports there, through the listener:
	 * an error for an expired token, an empty or over-long text or an unreadable picture, else the new status.
	 */
	public void a(final String status, final String imagePath, final String lat, final String lon, final h listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (token == null || TextUtils.isEmpty(token.getToken())
						|| token.getExpiresTime() <= System.currentTimeMillis()) {
					listener.a(new l("expired_token"));
				} else if (TextUtils.isEmpty(status) || status.length() > 140) {
					listener.a(new l("text is empty or longer than 140 characters"));
				} else if (TextUtils.isEmpty(imagePath) || !new File(imagePath).canRead()) {
					listener.a(new l("cannot read picture: " + imagePath));
				} else {
					try {
						JSONObject created = new JSONObject();
						created.put("id", System.currentTimeMillis());
						created.put("text", status);
						created.put("pic", new File(imagePath).getName());
						listener.a(created.toString());
					} catch (JSONException e) {
						listener.a(new l(e.getMessage()));
					}
				}
			}
		}).start();
	}
}
