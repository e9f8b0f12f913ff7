/*
 * Handles each message by reading activity.indexResult and ignores the message's own contents.
 * Code 10 shows ServerApi's safeIndex, makes it Tuxian.targetScore and starts a
 * ProgressTickerThread. Code 0 retries through ScoreRetryThread, then falls back to a shown score
 * of 60. -12 and -90 show toasts. retryCount is reset on every outcome except a retry.
 */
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
    	if (activity.indexResult == 10) {
    		activity.statusText.setText("身份信息安全指数得分:" + String.valueOf(ServerApi.getInstance().safeIndex));
    		activity.scoreText.setText(String.valueOf(ServerApi.getInstance().safeIndex));
    		// targetScore is static, and FuelAnimationHandler wraps its stage counter against it.
    		Tuxian.targetScore = ServerApi.getInstance().safeIndex;
    		new ProgressTickerThread(activity).start();
    		
    		activity.retryCount = 0;
    		activity.regButton.setVisibility(View.VISIBLE);
    	}
    	else if (activity.indexResult == -12) {
            activity.retryCount = 0;
    		activity.showToast("传入参数必填项为空");
    	}
    	else if (activity.indexResult == 0) {
    		// Example: three 0 results in a row raise retryCount from 0 to 3, each starting a
    		// retry. The fourth 0 result finds 3 and shows 60 instead of retrying again.
    		if (activity.retryCount == 3) {
	    		activity.retryCount = 0;
	    		activity.statusText.setText("身份信息安全指数得分:60");
	    		activity.scoreText.setText(String.valueOf(60));   		
	    		Tuxian.targetScore = 60;
	    		new ProgressTickerThread(activity).start();
	    		
	    		activity.regButton.setVisibility(View.VISIBLE);
    		}
    		else {
    			activity.retryCount++;
            	new ScoreRetryThread(this).start();
    		}
    	}
    	else if (activity.indexResult == -90) {
            activity.retryCount = 0;
    		activity.showToast("系统异常");
    	}
    	super.handleMessage(msg);
    }
}
