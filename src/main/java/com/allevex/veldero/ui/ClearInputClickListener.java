/*
 * Click handler that clears the LeakQueryActivity search field by setting its text to the empty
 * string.
 */
package com.allevex.veldero.ui;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	
	final LeakQueryActivity activity;

	ClearInputClickListener(LeakQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
