/*
 * Installed by LoginTask after a successful login; a tap calls logout on that task's
 * LoginActivity.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LogoutButtonClickListener implements View.OnClickListener {

	final LoginTask task;
	
	LogoutButtonClickListener(final LoginTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.activity.logout();
	}
	
}
