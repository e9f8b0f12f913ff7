// Stand-in for the Sina Weibo SDK's OAuth dialog (the sign-in service is not rebuilt): grants a local token at once.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Authorizer {
	static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;

	/**
	 * Authorises the app for the user. No web page is shown here: a token is issued locally and handed
	 * to the listener on the main thread after this call returns, as the dialog's callback would be.
	 */
	public static void authorize(Context context, final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String token = UUID.randomUUID().toString().replace("-", "");
				Bundle values = new Bundle();
				values.putString("access_token", token);
				values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
				values.putString("uid", String.valueOf(token.hashCode() & 0x7fffffff));
				listener.onComplete(values);
			}
		});
	}
}
