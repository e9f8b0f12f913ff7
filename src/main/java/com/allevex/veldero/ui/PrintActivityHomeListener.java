/*
 * Opens HomeActivity from PrintActivity with a plain intent on click; PrintActivity itself is not
 * finished here.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class PrintActivityHomeListener implements View.OnClickListener {

	final PrintActivity activity;

	PrintActivityHomeListener(PrintActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, HomeActivity.class);
		activity.startActivity(intent);
	}

}
