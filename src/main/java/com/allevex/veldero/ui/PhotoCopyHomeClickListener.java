/*
 * Click handler that returns from the photo-copy screen to the home screen by starting
 * HomeActivity with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class PhotoCopyHomeClickListener implements View.OnClickListener {

	final PhotoCopyActivity activity;
	
	PhotoCopyHomeClickListener(final PhotoCopyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, HomeActivity.class);
		activity.startActivity(mainIntent);
	}

}
