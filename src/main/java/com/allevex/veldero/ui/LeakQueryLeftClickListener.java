/*
 * Gives the LeakQueryActivity left button two roles, chosen by its current label text.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

import com.veldero.app.AppLog;
import com.veldero.app.R;

class LeakQueryLeftClickListener implements View.OnClickListener {
	
	final LeakQueryActivity activity;

	LeakQueryLeftClickListener(LeakQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String label = activity.homeButton.getText().toString();
		AppLog.verbose("LeakQueryActivity", "Left button: " + label);
		// The home label opens HomeActivity, the back label calls resetSearch, and any other label
		// does nothing. The label is compared with resource strings, so it must be set from the
		// same resources.
		if (label.equals(activity.getResources().getString(R.string.home))) {
		    Intent intent = new Intent(activity, HomeActivity.class);
		    activity.startActivity(intent);
		}else if (label.equals(activity.getResources().getString(R.string.back))) {
			activity.resetSearch();
		}
	}
}
