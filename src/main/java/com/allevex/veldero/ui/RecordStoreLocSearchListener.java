/*
 * Opens LocSearchActivity for a result. RecordStoreActivity's onActivityResult gets the reply
 * under request code 100, so that handler must check the same number.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class RecordStoreLocSearchListener implements View.OnClickListener {
	
	final RecordStoreActivity activity;

	RecordStoreLocSearchListener(RecordStoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, LocSearchActivity.class);
		int requestCode = 100;  // 请求码
		activity.startActivityForResult(intent, requestCode);
	}

}
