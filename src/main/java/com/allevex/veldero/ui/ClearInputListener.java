/*
 * Click handler that empties the Tuxian activity's idtagNoInput field, whichever view was clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
	final Tuxian activity;

	ClearInputListener(Tuxian activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.idtagNoInput.setText("");
	}
}
