/*
 * Click handler that starts SubSrvActivity from the Tuxian activity with an explicit intent; the
 * clicked view is not read.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class OpenSubServiceListener implements View.OnClickListener {
	final Tuxian activity;

	OpenSubServiceListener(Tuxian activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, SubSrvActivity.class);
		this.activity.startActivity(intent);
	}
}
