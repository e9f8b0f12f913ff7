/*
 * Click handler on the More screen that opens the feedback form by starting FeedbackActivity with
 * an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreFeedbackClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreFeedbackClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent feedback = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(feedback);
	}
}
