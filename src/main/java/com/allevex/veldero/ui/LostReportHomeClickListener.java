/*
 * Click handler that returns from the lost-report screen to the home screen by starting
 * HomeActivity with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class LostReportHomeClickListener implements View.OnClickListener {

	final LostReportActivity activity;
	
	LostReportHomeClickListener(final LostReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, HomeActivity.class);
		activity.startActivity(mainIntent);
	}
}
