/*
 * Handles the cancel-lost-report button. If ServerApi says no one is logged in, it shows a toast
 * asking the user to log in and opens LoginActivity. Otherwise it calls cancelReport on the
 * activity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class CancelLostReportListener implements View.OnClickListener {
	
	final CancelLostReportActivity activity;

	CancelLostReportListener(CancelLostReportActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ServerApi api = ServerApi.getInstance();
		// The check reads the shared ServerApi singleton's loggedIn flag at click time, not when
		// the listener was built.
		if (!api.loggedIn) {
			Toast.makeText(activity, 
					"只有身份通用户可解除本人身份证挂失，请登录。", 
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
		else {
			activity.cancelReport();
		}
	}

}
