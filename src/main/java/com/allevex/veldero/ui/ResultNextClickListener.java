/*
 * Handles the next button on the Yzwcheng screen.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class ResultNextClickListener implements View.OnClickListener {
	
	final Yzwcheng yzwcheng;
	
	ResultNextClickListener(final Yzwcheng yzwcheng) {
		this.yzwcheng = yzwcheng;
	}
	
	@Override
	public void onClick(final View view) {
		// A registerName without "*" just closes Yzwcheng, while one containing "*" opens
		// HomeActivity and leaves Yzwcheng open. registerName must not be null.
		if(!yzwcheng.registerName.contains("*")){
			 yzwcheng.finish();
		}else{
			Intent intent = new Intent(yzwcheng, HomeActivity.class);
			yzwcheng.startActivity(intent);
		}
	}
}
