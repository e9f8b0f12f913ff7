/*
 * Click handler that sets VerifiedHistoryActivity's loading flag to false and then calls its
 * loadRecords.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RefreshHistoryListener implements View.OnClickListener {
	final VerifiedHistoryActivity activity;

	RefreshHistoryListener(VerifiedHistoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Cleared before the call, so loadRecords always sees loading as false.
		this.activity.loading = false;
		this.activity.loadRecords();
	}
}
