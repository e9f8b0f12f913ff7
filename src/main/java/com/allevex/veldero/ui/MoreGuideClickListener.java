/*
 * Click handler on the More screen that opens the function guide by starting FunctionGuideActivity
 * with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreGuideClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreGuideClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FunctionGuideActivity.class);
		activity.startActivity(intent);
	}
}
