/*
 * Checks the ID number typed into idtagNoInput. Invalid input only shows a toast. Valid input
 * shows the progress bar, stores the number, starts the loading animation on its own thread and
 * loads the notice count.
 */
package com.allevex.veldero.ui;

import android.text.TextUtils;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class TuxianCheckIdClickListener implements View.OnClickListener {
	final Tuxian activity;
	TuxianCheckIdClickListener(Tuxian activity){
        this.activity = activity;
    }
    public void onClick(View v) {
    	String txt = activity.idtagNoInput.getText().toString();
		// Short-circuit || means empty text fails before isValidIdCode is ever called.
		if (TextUtils.isEmpty(txt) || !ServerApi.getInstance().isValidIdCode(txt)) {
			
			activity.showToast("请输入本人真实有效的身份证号码");
		}
		else { 
	        activity.updownProgressBar.setVisibility(View.VISIBLE);
            // Stored on the activity, where FetchRecordTask reads idNumber for its query.
            activity.idNumber = txt;
    		final Thread drGThread = new IdCheckThread(this);
    		drGThread.start();
    		activity.statusText.setText("身份信息安全指数得分:评测中。。。");
    		activity.loadNoticeCount();
		}    	
    }
}
