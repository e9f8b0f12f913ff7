/*
 * Click listener that ignores every click; the view it is attached to takes the click without any
 * action.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RecordReviewNoOpListener implements View.OnClickListener {

	final RecordReviewActivity activity;

	RecordReviewNoOpListener(RecordReviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
	}
}
