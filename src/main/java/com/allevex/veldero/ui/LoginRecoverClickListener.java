/*
 * Opens the password recovery page by starting the Zhao activity with a url extra that names the
 * page to load.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class LoginRecoverClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginRecoverClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent webIntent = new Intent(activity, Zhao.class);
		webIntent.putExtra("url", "http://www.vendor.example/pwd_phone/index.html");
		activity.startActivity(webIntent);
	}

}
