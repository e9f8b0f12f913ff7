// Stand-in for the Sina Weibo SDK's OAuth 2 access token (the sign-in service is not rebuilt): a token string and its expiry time.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** expiresIn is the token's lifetime in seconds from now; a missing or bad value leaves the expiry unknown (0). */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		try {
			setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		} catch (NumberFormatException e) {
			setExpiresTime(0L);
		}
	}

	/** Whether the session is valid: a token that has not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(getToken()) && getExpiresTime() > System.currentTimeMillis();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** Expiry as milliseconds since the epoch; 0 when unknown. */
	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
