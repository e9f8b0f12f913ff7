package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class OpenLeakProtectListener implements View.OnClickListener {
	final Tuxian activity;

	OpenLeakProtectListener(Tuxian paramTuxianIdLeakCheck) {
		this.activity = paramTuxianIdLeakCheck;
	}

	/**
	 * Opens LeakProtectMainActivity from Tuxian; the tapped view itself is ignored.
	 */
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, LeakProtectMainActivity.class);
		this.activity.startActivity(localIntent);
	}
}
