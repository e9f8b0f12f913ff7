/*
 * Click handler that closes the LoginActivity it was created for by calling finish.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
