/*
 * Handles the verify button on the Yzwcheng screen by either closing it or moving on to
 * IdVerifyMainActivity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class ResultVerifyClickListener implements View.OnClickListener {
	
	final Yzwcheng yzwcheng;
	
	ResultVerifyClickListener(final Yzwcheng yzwcheng) {
		this.yzwcheng = yzwcheng;
	}
	
	@Override
	public void onClick(final View view) {
		if(!yzwcheng.registerName.contains("*")){
			 yzwcheng.finish();
		}else{
			// The shared ServerApi sessionKey is set before the new screen starts, and Yzwcheng
			// finishes in both branches.
			ServerApi.getInstance().sessionKey = "ok";
			Intent intent = new Intent(yzwcheng, IdVerifyMainActivity.class);
			yzwcheng.startActivity(intent);			
			yzwcheng.finish();
		}	
	}
}
