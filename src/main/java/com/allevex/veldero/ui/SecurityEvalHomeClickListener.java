/*
 * Click handler that opens HomeActivity from SecurityEvalActivity. It starts the new activity
 * without finishing the current one and without adding intent flags.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SecurityEvalHomeClickListener implements OnClickListener {
	final SecurityEvalActivity activity;
	
	SecurityEvalHomeClickListener(SecurityEvalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
			Intent intent = new Intent(activity, HomeActivity.class);
			activity.startActivity(intent);
	}
}
