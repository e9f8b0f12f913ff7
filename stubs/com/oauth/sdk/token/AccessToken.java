// Stand-in for the OAuth SDK's token holder (the sign-in service is not rebuilt): a token string and its expiry time.
package com.oauth.sdk.token;

public class AccessToken {
	private String token = "";
	private long expiresTime;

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
