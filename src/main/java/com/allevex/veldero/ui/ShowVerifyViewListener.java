/*
 * Replaces whatever contentLayout shows with verifyView, full width and wrapped height, and hides
 * the hint view.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

class ShowVerifyViewListener implements View.OnClickListener {

	final IdVerifyActivity activity;

	ShowVerifyViewListener(IdVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clearing first means a repeat click never adds verifyView while it still has this
		// parent.
		activity.contentLayout.removeAllViewsInLayout();
		activity.contentLayout.addView(activity.verifyView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		activity.hintView.setVisibility(View.GONE);
	}
}
