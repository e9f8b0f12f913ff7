package com.allevex.veldero.ui;

import android.os.Message;
import android.util.Log;

class ShareResultListener implements com.b.a.a.b.h {
	final Tuxian host;

	ShareResultListener(Tuxian host) {
		this.host = host;
	}

	/**
	 * Error path: dismisses the dialog and sends the exception to leakHandler as what 0.
	 */
	public void a(com.b.a.a.l exception) {
		this.host.progressDialog.dismiss();
		// A fresh Message each time, since one already sent belongs to the queue.
		this.host.message = new Message();
		this.host.message.what = 0;
		this.host.message.obj = exception;
		this.host.leakHandler.sendMessage(this.host.message);
		Log.i("hck", "onError" + exception);
	}

	/**
	 * Success path: what 1 with no payload.
	 */
	public void a(String response) {
		this.host.progressDialog.dismiss();
		this.host.message = new Message();
		this.host.message.what = 1;
		this.host.leakHandler.sendMessage(this.host.message);
	}
}
