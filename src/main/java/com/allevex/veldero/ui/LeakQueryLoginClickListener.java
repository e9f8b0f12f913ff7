/*
 * Click handler that opens LoginActivity from the LeakQueryActivity without finishing the query
 * screen.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class LeakQueryLoginClickListener implements View.OnClickListener {

	final LeakQueryActivity activity;

	LeakQueryLoginClickListener(LeakQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
