// Stand-in for the Sina Weibo SDK's authorisation dialog error.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	public WeiboDialogError(String message) {
		super(message);
	}
}
