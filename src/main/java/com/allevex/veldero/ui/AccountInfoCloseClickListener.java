/*
 * Click handler that closes the AccountInfoActivity it was created for by calling finish on it.
 */
package com.allevex.veldero.ui;

import android.view.View;

class AccountInfoCloseClickListener implements View.OnClickListener {
	
    final AccountInfoActivity activity;

    AccountInfoCloseClickListener(AccountInfoActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
