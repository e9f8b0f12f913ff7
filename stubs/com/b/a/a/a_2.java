// Stand-in for the Sina Weibo SDK's OAuth 2 access token (the sign-in service is not rebuilt).
package com.b.a.a;

import android.text.TextUtils;

import com.oauth.sdk.token.AccessToken;

public class a_2 extends AccessToken {
	/** expiresIn is the token's lifetime in seconds from now; a missing or bad value leaves the expiry unknown (0). */
	public a_2(String token, String expiresIn) {
		setToken(token);
		try {
			setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		} catch (NumberFormatException e) {
			setExpiresTime(0L);
		}
	}

	/** Whether the session is valid: a token that has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(getToken()) && getExpiresTime() > System.currentTimeMillis();
	}
}
