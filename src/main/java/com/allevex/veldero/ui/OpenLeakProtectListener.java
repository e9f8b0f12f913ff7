/*
 * Click handler that starts LeakProtectMainActivity from the Tuxian activity with an explicit
 * intent; the clicked view is not read.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class OpenLeakProtectListener implements View.OnClickListener {
	final Tuxian activity;

	OpenLeakProtectListener(Tuxian activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, LeakProtectMainActivity.class);
		this.activity.startActivity(intent);
	}
}
