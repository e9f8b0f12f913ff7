/*
 * Click handler that forwards a tap to the LoginActivity's login method, which does the actual
 * work.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LoginLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginLoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.login();
	}

}
