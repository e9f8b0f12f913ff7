/*
 * Click handler that closes the LocSearchActivity by calling finish, with no result set.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LocSearchFinishClickListener implements View.OnClickListener {

	final LocSearchActivity activity;

	LocSearchFinishClickListener(LocSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
