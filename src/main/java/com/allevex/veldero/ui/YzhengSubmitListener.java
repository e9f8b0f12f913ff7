/*
 * Click handler that forwards any click to Yzheng.submitVerifyCode, ignoring which view was
 * clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

/**
 * Submits the verification code on the Yzheng screen when clicked.
 */
class YzhengSubmitListener implements View.OnClickListener {
	
	final Yzheng yzheng;
	
	YzhengSubmitListener(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}
	
	@Override
	public void onClick(final View view) {
		yzheng.submitVerifyCode();
	}
}
