/*
 * Holds only the activity and ignores the clicked view, so the same instance can be set on any
 * button meant to trigger verifyCode.
 */
package com.allevex.veldero.ui;

import android.view.View;

/**
 * Forwards the click to RegisterCompleteActivity.verifyCode().
 */
class RegisterCompleteSubmitListener implements View.OnClickListener {

	final RegisterCompleteActivity activity;


	RegisterCompleteSubmitListener(RegisterCompleteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.verifyCode();
	}
}
