/*
 * Click handler that starts HomeActivity from the LeakNotifyActivity without finishing that
 * activity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class LeakNotifyHomeClickListener implements View.OnClickListener {

	final LeakNotifyActivity activity;

	LeakNotifyHomeClickListener(LeakNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
	}
}
