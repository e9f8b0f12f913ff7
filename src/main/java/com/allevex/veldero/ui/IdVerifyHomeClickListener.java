/*
 * Click handler that empties the shared ServerApi session key and then opens HomeActivity from the
 * IdVerifyActivity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class IdVerifyHomeClickListener implements View.OnClickListener {
	
	final IdVerifyActivity activity;

	IdVerifyHomeClickListener(IdVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// VerifyClickListener compares this key with the empty string.
		ServerApi.getInstance().sessionKey = "";
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
	}

}
