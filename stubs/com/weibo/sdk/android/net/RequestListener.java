// Stand-in for the Sina Weibo SDK's request listener.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {
	/** The request succeeded; the server's response text. */
	void onComplete(String response);

	void onError(WeiboException exception);
}
