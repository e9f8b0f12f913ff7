/*
 * Finishes the Xieyi activity when the bound view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class XieyiCloseListener implements View.OnClickListener {
	
	final Xieyi xieyi;
	
	XieyiCloseListener(final Xieyi xieyi) {
		this.xieyi = xieyi;
	}
	
	@Override
	public void onClick(final View view) {
		xieyi.finish();
	}
}
