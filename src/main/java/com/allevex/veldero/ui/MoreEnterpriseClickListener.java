/*
 * Click handler on the More screen that opens enterprise information by starting
 * EnterpriseInfoActivity with an explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreEnterpriseClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreEnterpriseClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EnterpriseInfoActivity.class);
		activity.startActivity(intent);
	}
}
