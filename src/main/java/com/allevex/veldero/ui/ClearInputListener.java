package com.allevex.veldero.ui;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
	final Tuxian activity;

	ClearInputListener(Tuxian paramTuxianIdLeakCheck) {
		this.activity = paramTuxianIdLeakCheck;
	}

	/**
	 * Empties the ID tag input field; no other state is reset.
	 */
	public void onClick(View paramView) {
		this.activity.idtagNoInput.setText("");
	}
}
