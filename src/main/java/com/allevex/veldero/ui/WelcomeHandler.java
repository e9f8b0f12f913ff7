/*
 * Moves from WelcomeActivity to HomeActivity and finishes the welcome screen when a message with
 * what equal to 65537 arrives; other messages are ignored.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	
	final WelcomeActivity activity;
	
	WelcomeHandler(final WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		Intent intent;
		switch (msg.what) {
		case 65537:
			intent = new Intent(activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
