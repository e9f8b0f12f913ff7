/*
 * Finishes the Yzheng activity when the bound view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class YzhengCloseListener implements View.OnClickListener {
	
	final Yzheng yzheng;
	
	YzhengCloseListener(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}
	
	@Override
	public void onClick(final View view) {
		yzheng.finish();
	}
}
