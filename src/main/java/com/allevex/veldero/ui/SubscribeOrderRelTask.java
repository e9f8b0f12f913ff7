/*
 * Queries the order relation for ServerApi's idtagNo while SubSrvActivity's progress bar is
 * visible. On result 10 it refreshes the subscription checkboxes through updateCheckBoxes, and -10
 * and -90 show error toasts.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class SubscribeOrderRelTask extends AsyncTask<Void, Void, Integer> {
	final SubSrvActivity activity;
	
	SubscribeOrderRelTask(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		AppLog.verbose("SubscribeActivity", "idtagnoOrderRel - doInBackground()");
		String idtagNo =ServerApi.getInstance().idtagNo;
		return ServerApi.getInstance().queryOrderRelation(idtagNo);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("SubscribeActivity", "idtagnoOrderRel - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		
		if (result == 10) {
			AppLog.verbose("SubscribeActivity", "order relation query successfully.");
			
    		// Unlike in SubscribeOrderSubmitTask, the checkboxes are refreshed only on success. On
    		// failure they stay as they were.
    		activity.updateCheckBoxes();
		} else if(result == -10) {
			Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		} 
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("SubscribeActivity", "idtagnoOrderRel - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
