/*
 * Click handler that empties the lost-report search field by setting its text to an empty string.
 */
package com.allevex.veldero.ui;

import android.view.View;

class LostReportClearClickListener implements View.OnClickListener {

	final LostReportActivity activity;
	
	LostReportClearClickListener(final LostReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}

}
