/*
 * Click handler that forwards any click to requestVerifyCode on the Yzheng it was built with; the
 * clicked view is ignored.
 */
package com.allevex.veldero.ui;

import android.view.View;

/**
 * Requests a verification code on the Yzheng screen when clicked.
 */
class YzhengRequestCodeListener implements View.OnClickListener {
	
	final Yzheng yzheng;
	
	YzhengRequestCodeListener(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}
	
	@Override
	public void onClick(final View view) {
		yzheng.requestVerifyCode();
	}
}
