/*
 * Receives the outcome of a PoiSearchThread: hides progress, cancels the pending timeout, forgets
 * the thread, then refreshes the list or reports no location.
 */
package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class LocSearchHandler extends Handler {

	final LocSearchActivity activity;

	LocSearchHandler(LocSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.handler.removeMessages(1002); // remove buffered message
		activity.poiThread = null; // Clear thread
		switch (msg.what) {
		case 1000: // get info done
			activity.adapter.refresh();
			break;
		// 1001 is the thread's failure message and 1002 its 20-second timeout; both show the same
		// toast.
		case 1001:
		case 1002:
			Toast.makeText(activity, "没有找到位置信息", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
