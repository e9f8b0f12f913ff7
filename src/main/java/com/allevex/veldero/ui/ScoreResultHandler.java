package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class ScoreResultHandler extends Handler {
	final Tuxian activity;
	ScoreResultHandler(Tuxian activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
    	if (activity.hits == 10) {
    		activity.statusText.setText("身份信息安全指数得分:" + String.valueOf(ServerApi.getInstance().safeIndex));
    		activity.titleText.setText(String.valueOf(ServerApi.getInstance().safeIndex));
    		Tuxian.sharedCounter = ServerApi.getInstance().safeIndex;
    		new ProgressTickerThread(activity).start();
    		
    		activity.runCount = 0;
    		activity.regButton.setVisibility(View.VISIBLE);
    	}
    	else if (activity.hits == -12) {
            activity.runCount = 0;
    		activity.showToast("传入参数必填项为空");
    	}
    	else if (activity.hits == 0) {
    		if (activity.runCount == 3) {
	    		activity.runCount = 0;
	    		activity.statusText.setText("身份信息安全指数得分:60");
	    		activity.titleText.setText(String.valueOf(60));   		
	    		Tuxian.sharedCounter = 60;
	    		new ProgressTickerThread(activity).start();
	    		
	    		activity.regButton.setVisibility(View.VISIBLE);
    		}
    		else {
    			activity.runCount++;
            	new ScoreRetryThread(this).start();
    		}
    	}
    	else if (activity.hits == -90) {
            activity.runCount = 0;
    		activity.showToast("系统异常");
    	}
    	super.handleMessage(msg);
    }
}
