/*
 * Click handler that starts LeakProtectMainActivity from SecurityEvalActivity with a plain intent.
 * The intent carries no extras or flags, and the current activity is not finished.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SecurityEvalLeakClickListener implements OnClickListener {
	final SecurityEvalActivity activity;
	
	SecurityEvalLeakClickListener(
			final SecurityEvalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, LeakProtectMainActivity.class);
		activity.startActivity(intent);
	}
}
