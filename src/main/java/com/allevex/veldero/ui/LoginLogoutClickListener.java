/*
 * Click handler that forwards a tap to the LoginActivity's logout method, which does the actual
 * work.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LoginLogoutClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginLogoutClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.logout();
	}

}
