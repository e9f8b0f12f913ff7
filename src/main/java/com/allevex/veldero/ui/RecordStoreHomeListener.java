/*
 * Opens HomeActivity from RecordStoreActivity with a plain intent on click; RecordStoreActivity is
 * not finished here.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class RecordStoreHomeListener implements View.OnClickListener {
	
	final RecordStoreActivity activity;

	RecordStoreHomeListener(RecordStoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
	}

}
