/*
 * Drives the evaluation progress on the main thread through two message kinds. Each 0x12 refreshes
 * the list and animates updownProgressBar from its current value up to interval, which then grows
 * by 20, so successive messages target 20, 40, 60 and so on. 0x13 ends the run: interval goes back
 * to 20, and activity.scoreResult decides between showing the score with reminders and resetting
 * the bar and meter.
 */
package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class TuxianProgressHandler extends Handler {
	final Tuxian activity;
	int interval = 20;
	TuxianProgressHandler(Tuxian activity){
        this.activity = activity;
    }
	@Override
    public void handleMessage(Message msg) {
    	final int what = msg.what;
    	switch(what) {
    	case 0x12:
    		activity.listAdapter.refresh();
        	activity.progressStart=activity.updownProgressBar.getProgress();
            activity.progressEnd = interval;
            // Example: with progress at 15 and interval 40, progressSteps is 25.
            activity.progressSteps = activity.progressEnd-activity.progressStart;
            activity.animateProgress();
            interval += 20;
    		break;
    	case 0x13:
    		interval = 20;
    		if (activity.scoreResult == 10) {
    			int facs = ServerApi.getInstance().reminders.size();
    			// Runs facs+1 times: index 0 adds a fixed heading row, and index i adds
    			// reminders.get(i-1). So 3 reminders give 4 rows.
    			for(int i=0;i<(facs+1);i++){
    				Map<String,String> map=new HashMap<String,String>();
    				if(i==0){
    				map.put("title", "您的身份信息存在安全隐患，请依照提醒进行安全优化.");
    				}else{
    				map.put("title", ServerApi.getInstance().reminders.get(i-1));
    				}
    				activity.items.add(map);
    			}
        		activity.listAdapter.refresh();
        		activity.scoreText.setText(String.valueOf(ServerApi.getInstance().safeScore));
        		activity.statusText.setText("身份信息安全指数得分："+String.valueOf(ServerApi.getInstance().safeScore));
        		// Static target that FuelAnimationHandler uses as the wrap point for its stage
        		// counter.
        		Tuxian.targetScore = ServerApi.getInstance().safeScore;
        		final Thread drGThread = new ProgressTickerThread(activity);
        		drGThread.start();
        		
        		//刷新全局変量
                Date date = new Date(System.currentTimeMillis());
        		// dateFormat's output must parse as an int, or parseInt throws
        		// NumberFormatException.
        		GuardPrefs.getInstance().setDateAndFen(Integer.parseInt(activity.dateFormat.format(date)), ServerApi.getInstance().safeScore);
        		activity.regButton.setVisibility(View.VISIBLE);
    		}
    		else if (activity.scoreResult == -12) {
    			// Every non-10 result, including unknown codes, zeroes the bar and sets the meter
    			// to 80. Only -12 and -90 also show a toast.
    			activity.updownProgressBar.setProgress(0);
    			activity.meterView.setCurrentFuel(Float.valueOf(80));
    			
        		activity.showToast("传入参数必填项为空");
    		}
    		else if (activity.scoreResult == -90) {
    			activity.updownProgressBar.setProgress(0);
    			activity.meterView.setCurrentFuel(Float.valueOf(80));
    			
    			activity.showToast("系统异常");
    		}
    		else {
    			activity.updownProgressBar.setProgress(0);
    			activity.meterView.setCurrentFuel(Float.valueOf(80));
    		}
    		
    		break;
    	}
    	super.handleMessage(msg);
    }
}
