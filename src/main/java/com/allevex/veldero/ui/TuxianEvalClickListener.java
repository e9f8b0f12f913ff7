/*
 * Handles the evaluate button. If its label contains the login marker text, it opens LoginActivity
 * and closes this screen. Otherwise it starts a new evaluation: it resets the status text and
 * progress bar, calls loadStats(), attaches a fresh TxListAdapter over activity.items and starts a
 * ListDrainThread.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class TuxianEvalClickListener implements View.OnClickListener {
	final Tuxian activity;
	TuxianEvalClickListener(Tuxian activity){
        this.activity = activity;
    }
    public void onClick(View v) {
    	if (activity.regButton.getText().toString().contains("登录后")) {
    		Intent intent = new Intent(activity, LoginActivity.class);
    		activity.startActivity(intent);
    		activity.finish();
    	}
    	else {
    		activity.statusText.setText("身份信息安全指数得分:评测中。。。");
    		activity.regButton.setVisibility(View.GONE);
    		activity.loadStats();
        	activity.updownProgressBar.setVisibility(View.VISIBLE);
        	activity.updownProgressBar.setProgress(0);
        	
        	// refresh the list view
        	if (activity.listAdapter == null) {
	            activity.listAdapter = new TxListAdapter(activity, activity, activity.items);

	            activity.listView.setVisibility(View.VISIBLE);

	            activity.listView.setAdapter(activity.listAdapter);
	            
	            Thread thread = new ListDrainThread(activity);
	            thread.start();
        	}
            else {
            	// clear() empties the old list object before the field is pointed at the new one,
            	// so any other holder of that old list sees it empty.
            	activity.items.clear();
        		activity.items = activity.buildMenuItems();
        		activity.itemCount = activity.items.size();
        		
        		activity.listAdapter = new TxListAdapter(activity, activity, activity.items);
	            activity.listView.setVisibility(View.VISIBLE);
	            activity.listView.setAdapter(activity.listAdapter);
	            
	            Thread thread = new ListDrainThread(activity);
	            thread.start();
            }
    	}
    }
}
