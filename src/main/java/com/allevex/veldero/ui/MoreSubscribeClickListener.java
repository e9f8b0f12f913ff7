/*
 * Opens SubSrvActivity from the More screen, passing an extra whose key is From: with the colon
 * included and whose value is MoreActivity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreSubscribeClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreSubscribeClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent sub = new Intent(activity, SubSrvActivity.class);
		sub.putExtra("From:", "MoreActivity");
		activity.startActivity(sub);
	}

}
