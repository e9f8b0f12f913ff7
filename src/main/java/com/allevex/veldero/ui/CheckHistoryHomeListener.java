/*
 * Opens HomeActivity when the bound view is clicked; no intent flags are set and
 * CheckHistoryActivity is not finished here.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class CheckHistoryHomeListener implements View.OnClickListener {
	
	final CheckHistoryActivity activity;
	
	CheckHistoryHomeListener(final CheckHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
	}
}
