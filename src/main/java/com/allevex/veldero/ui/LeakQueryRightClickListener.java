/*
 * Dispatches the LeakQueryActivity right button on its label text: start an ID query, open
 * SubSrvActivity, or open LoginActivity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class LeakQueryRightClickListener implements View.OnClickListener {

	final LeakQueryActivity activity;

	LeakQueryRightClickListener(LeakQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String label = activity.rightButton.getText().toString();
		AppLog.verbose("LeakQueryActivity", "Right button: " + label);
		if (label.equals(activity.getResources().getString(R.string.IdQuery))) {
		  	String id = activity.searchInput.getText().toString();
		    // Searches only when the input is non-empty and ServerApi.isValidIdCode accepts it;
		    // otherwise a toast asks for a valid ID number and no request is made.
		    if (!TextUtils.isEmpty(id) && ServerApi.getInstance().isValidIdCode(id)) {
		    	activity.startSearch();
		    } else {
		    	activity.showToast("请输入真实有效的身份证号码。");
		    }
		}else if (label.equals(activity.getResources().getString(R.string.later_btn_txt))) {
			Intent intent = new Intent(activity, SubSrvActivity.class);
			// The caller's name goes under the extra key "From:", colon included, so a reader must
			// use that exact key.
			intent.putExtra("From:", "LeakQueryActivity");
			activity.startActivity(intent);
		}else if (label.equals(activity.getResources().getString(R.string.userRegister))) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
