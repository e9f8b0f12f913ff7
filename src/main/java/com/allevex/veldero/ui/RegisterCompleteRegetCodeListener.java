/*
 * Holds only the activity reference and ignores the clicked view, so one instance can serve any
 * button meant to trigger regetCode.
 */
package com.allevex.veldero.ui;

import android.view.View;

/**
 * Forwards the click to RegisterCompleteActivity.regetCode().
 */
class RegisterCompleteRegetCodeListener implements View.OnClickListener {

	final RegisterCompleteActivity activity;


	RegisterCompleteRegetCodeListener(RegisterCompleteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.regetCode();
	}
}
