/*
 * Weibo request callback for Tuxian's share. Both outcomes dismiss progressDialog and post a new
 * Message to shareResultHandler, what 1 on completion. The host's message field holds the last one
 * sent.
 */
package com.allevex.veldero.ui;

import android.os.Message;
import android.util.Log;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

class ShareResultListener implements RequestListener {
	final Tuxian host;

	ShareResultListener(Tuxian host) {
		this.host = host;
	}

	/**
	 * Error path: dismisses the dialog and sends the exception to shareResultHandler as what 0.
	 */
	public void onError(WeiboException exception) {
		this.host.progressDialog.dismiss();
		// A new Message is built for each send rather than reusing the last one.
		this.host.message = new Message();
		this.host.message.what = 0;
		this.host.message.obj = exception;
		this.host.shareResultHandler.sendMessage(this.host.message);
		Log.i("hck", "onError" + exception);
	}

	/**
	 * The response text is not read; only success, as what 1, is reported.
	 */
	public void onComplete(String response) {
		this.host.progressDialog.dismiss();
		this.host.message = new Message();
		this.host.message.what = 1;
		this.host.shareResultHandler.sendMessage(this.host.message);
	}
}
