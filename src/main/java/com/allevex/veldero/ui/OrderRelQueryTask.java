/*
 * Queries the server for the order relation of ServerApi's idtagNo while SecurityEvalActivity's
 * progress bar is shown. On result 10 the activity displays the subscription status, and -10 and
 * -90 produce error toasts. Any other code only hides the bar.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class OrderRelQueryTask extends AsyncTask<Void, Void, Integer> {
	final SecurityEvalActivity activity;
	
	OrderRelQueryTask(
			final SecurityEvalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		AppLog.verbose("SecurityEvalActivity", "doInBackground()");
		String idtagNo =ServerApi.getInstance().idtagNo;
		// Runs off the UI thread. The int result code returned here is handed unchanged to
		// onPostExecute.
		return ServerApi.getInstance().queryOrderRelation(idtagNo);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("SecurityEvalActivity", "doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		
		if (result == 10) {
			AppLog.verbose("SecurityEvalActivity", "order relation query successfully.");
			
    		activity.showSubscriptionStatus();
		} else if(result == -10) {
			Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		} 
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("SecurityEvalActivity", "doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
