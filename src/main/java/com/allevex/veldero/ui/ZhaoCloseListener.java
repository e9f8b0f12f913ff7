/*
 * Finishes the Zhao activity when the bound view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class ZhaoCloseListener implements View.OnClickListener {
	
	final Zhao zhao;
	
	ZhaoCloseListener(final Zhao zhao) {
		this.zhao = zhao;
	}
	
	@Override
	public void onClick(final View view) {
		zhao.finish();
	}
}
