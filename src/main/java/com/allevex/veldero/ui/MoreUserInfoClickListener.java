/*
 * Click handler on the More screen that opens account information by starting AccountInfoActivity
 * with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreUserInfoClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreUserInfoClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AccountInfoActivity.class);
		activity.startActivity(intent);
	}
}
