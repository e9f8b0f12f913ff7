/*
 * One button toggles by session state: when ServerApi reports a login it logs out through
 * MoreActivity, otherwise it opens LoginActivity so the user can sign in.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class MoreRegClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreRegClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			
		if(ServerApi.getInstance().loggedIn) {
			activity.logout();
		} else {
			Intent reg = new Intent(activity, LoginActivity.class);
			activity.startActivity(reg);
		}
	}
}
