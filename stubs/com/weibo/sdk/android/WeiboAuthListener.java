// Stand-in for the Sina Weibo SDK's authorisation listener (the sign-in service is not rebuilt).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	/** Cancelled by the user. */
	void onCancel();

	/** Authorised: the bundle holds access_token, expires_in (seconds) and uid. */
	void onComplete(Bundle values);

	void onError(WeiboDialogError error);

	void onWeiboException(WeiboException exception);
}
