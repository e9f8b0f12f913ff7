package com.allevex.veldero.ui;

import android.view.View;

class LoggedOutButtonClickListener implements View.OnClickListener {

	final LoginRecoverTask task;
	
	LoggedOutButtonClickListener(final LoginRecoverTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.activity.login();
	}
	
}
