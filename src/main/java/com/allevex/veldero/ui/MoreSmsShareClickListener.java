/*
 * Opens the device's messaging app with no recipient, using an smsto: URI with ACTION_VIEW. The
 * sms_body extra fills in the message text, a promotional blurb with a download address.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreSmsShareClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreSmsShareClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra("sms_body", "身份卫士客户端：保护个人身份、防止身份泄露；查验身份信息，防止受骗上当；现在下载、注册、使用全部免费。下载地址      http://shouji.vendor.example");
		activity.startActivity(intent);
	}

}
