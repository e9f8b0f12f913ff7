/*
 * Drives the IdVerifyActivity verify button by its label. The agree label turns it into the verify
 * button. The verify label copies the inputs into the activity and either starts verification or
 * sends the user to log in.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class VerifyClickListener implements View.OnClickListener {
	
	final IdVerifyActivity activity;

	VerifyClickListener(IdVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String temp = activity.verifyButton.getText().toString();
		// The agree step only restyles and enables the button; the next click then sees the verify
		// label.
		if (activity.getResources().getString(R.string.agree).equals(temp)) {
			activity.verifyButton.setText(R.string.verify);
			activity.verifyButton.setBackgroundResource(R.drawable.orange_button_selector);
			activity.verifyButton.setVisibility(View.VISIBLE);
			activity.verifyButton.setEnabled(true);
		}else if (activity.getResources().getString(R.string.verify).equals(temp)) {
			activity.name = activity.nameInput.getText().toString();
			activity.idNumber = activity.idNumberInput.getText().toString();
		    // Both sessionKey branches run the same checks, so the outcome depends only on
		    // loggedIn and the inputs.
		    if (ServerApi.getInstance().sessionKey.equals("")) {
		    	if (ServerApi.getInstance().loggedIn) {
		    		//当姓名、身份证等信息为空或者身份证格式错误时，弹出显示层
		    		String name = activity.nameInput.getText().toString();
					String id = activity.idNumberInput.getText().toString();
					// Needs a non-empty name and an ID that isValidIdCode accepts; otherwise a
					// toast is shown and no request is made.
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)
							|| !ServerApi.getInstance().isValidIdCode(id)) {
						activity.showToast("请输入姓名和真实有效的身份证号码.");
		    		} else {
		    			activity.startVerify();
		    		}
		    	} else {
		    		// When not logged in, shows a toast and opens LoginActivity without starting
		    		// verification.
		    		activity.showToast("只有身份通用户可以验证身份信息，请登录。");
		    		Intent intent = new Intent(activity, LoginActivity.class);
		    		activity.startActivity(intent);
		    	}
		    } else {	
		    	if (ServerApi.getInstance().loggedIn) {
		    		String name = activity.nameInput.getText().toString();
		    		String id = activity.idNumberInput.getText().toString();
		    		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)
		    				|| !ServerApi.getInstance().isValidIdCode(id)) {
		    			activity.showToast("请输入姓名和真实有效的身份证号码.");
		    		} else {
		    			activity.startVerify();
		    		}
		    	} else {
		    		activity.showToast("只有身份通用户可以验证身份信息，请登录。");
		    		Intent intent = new Intent(activity, LoginActivity.class);
		    		activity.startActivity(intent);
		    	}
		    }
		}
	}
}
