/*
 * Allows a lost report only for a logged-in user. If ServerApi reports a login, the tap goes
 * straight to submitReport. Otherwise the user sees a toast and is sent to LoginActivity, and
 * nothing is submitted.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class LostReportSubmitClickListener implements View.OnClickListener {

	final LostReportActivity activity;
	
	LostReportSubmitClickListener(final LostReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		if(ServerApi.getInstance().loggedIn) {
			activity.submitReport();
		} else {
    		Toast.makeText(activity, "只有身份通用户可挂失本人身份证，请登录。", Toast.LENGTH_SHORT).show();
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(loginIntent);
    	}
	}

}
