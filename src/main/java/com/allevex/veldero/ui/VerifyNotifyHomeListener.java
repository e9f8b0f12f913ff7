/*
 * Click handler that starts HomeActivity from VerifyNotifyActivity with an explicit intent,
 * whichever view was clicked.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class VerifyNotifyHomeListener implements View.OnClickListener {
	final VerifyNotifyActivity activity;

	VerifyNotifyHomeListener(VerifyNotifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, HomeActivity.class);
		this.activity.startActivity(intent);
	}
}
