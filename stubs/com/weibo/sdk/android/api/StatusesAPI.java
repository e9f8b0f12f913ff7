// Stand-in for the Sina Weibo SDK's statuses API (the share service is not rebuilt): checks and answers the upload locally.
package com.weibo.sdk.android.api;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	/**
	 * Posts a status with a picture. Runs on a worker thread and reports there, through the listener:
	 * an error for an expired token, an empty or over-long text or an unreadable picture, else the new status.
	 */
	public void upload(final String status, final String imagePath, final String lat, final String lon, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (token == null || TextUtils.isEmpty(token.getToken())
						|| token.getExpiresTime() <= System.currentTimeMillis()) {
					listener.onError(new WeiboException("expired_token"));
				} else if (TextUtils.isEmpty(status) || status.length() > 140) {
					listener.onError(new WeiboException("text is empty or longer than 140 characters"));
				} else if (TextUtils.isEmpty(imagePath) || !new File(imagePath).canRead()) {
					listener.onError(new WeiboException("cannot read picture: " + imagePath));
				} else {
					try {
						JSONObject created = new JSONObject();
						created.put("id", System.currentTimeMillis());
						created.put("text", status);
						created.put("pic", new File(imagePath).getName());
						listener.onComplete(created.toString());
					} catch (JSONException e) {
						listener.onError(new WeiboException(e.getMessage()));
					}
				}
			}
		}).start();
	}
}
