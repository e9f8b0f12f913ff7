/*
 * Opens HomeActivity from RecordReviewActivity with a plain intent on click; RecordReviewActivity
 * is not finished here.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class RecordReviewHomeListener implements View.OnClickListener {
	
	final RecordReviewActivity activity;

	RecordReviewHomeListener(RecordReviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
	}

}
