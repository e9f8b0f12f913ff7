/*
 * Click handler that hands sharing over to MoreActivity.shareWeixin; nothing else happens on the
 * tap.
 */
package com.allevex.veldero.ui;

import android.view.View;

class MoreWeixinShareClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreWeixinShareClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWeixin();
	}
}
