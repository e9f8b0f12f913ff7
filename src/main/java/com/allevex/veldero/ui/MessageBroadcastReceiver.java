/*
 * Appends the broadcast's "message" extra, plus a newline, to TestActivity's messageView.
 */
package com.allevex.veldero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver {
	final TestActivity activity;
	MessageBroadcastReceiver(TestActivity activity){
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		// If the "message" extra is absent, getString returns null and the text "null" is
		// appended.
		String content = intent.getExtras().getString("message"); 
		activity.messageView.append(content + "\n");
	} 
}
