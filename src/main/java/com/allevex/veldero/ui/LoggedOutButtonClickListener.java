/*
 * Installed by the logout task after a successful logout; a tap calls login on that task's
 * LoginActivity.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LoggedOutButtonClickListener implements View.OnClickListener {

	final LoginLogoutTask task;
	
	LoggedOutButtonClickListener(final LoginLogoutTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.activity.login();
	}
	
}
