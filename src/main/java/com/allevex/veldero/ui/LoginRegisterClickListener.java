/*
 * Click handler that opens the registration screen by starting RegisterActivity from the login
 * screen; no extras are passed.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginRegisterClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent regIntent = new Intent(activity, RegisterActivity.class);
		activity.startActivity(regIntent);
	}
}
