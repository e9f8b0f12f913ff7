/*
 * Closes RegisterCompleteActivity on click by calling finish on the activity given at
 * construction.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RegisterCompleteFinishListener implements View.OnClickListener {

	final RegisterCompleteActivity activity;


	RegisterCompleteFinishListener(RegisterCompleteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
