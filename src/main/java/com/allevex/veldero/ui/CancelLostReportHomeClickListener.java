/*
 * Click handler that sends the user from the cancel-lost-report screen to the home screen by
 * starting HomeActivity with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class CancelLostReportHomeClickListener implements View.OnClickListener {

	final CancelLostReportActivity activity;
	
	CancelLostReportHomeClickListener(final CancelLostReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, HomeActivity.class);
		activity.startActivity(mainIntent);
	}

}
