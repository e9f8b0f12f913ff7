/*
 * Fetches the safe-number count for ServerApi's idtagNo in the background. On result 10 it asks
 * SecurityEvalActivity to show its leak statistics, and -12 and -90 become toasts. Logging goes
 * through android.util.Log instead of AppLog.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class SafeNumLoadTask extends AsyncTask<Void, Void, Integer> {
	final SecurityEvalActivity activity;
	
	SafeNumLoadTask(final SecurityEvalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		Log.v("SecurityEvalActivity", "doInBackground()");
		String idtagNo = ServerApi.getInstance().idtagNo;
		return ServerApi.getInstance().querySafeNum(idtagNo);
	}

	@Override
	protected void onPostExecute(Integer result) {
		Log.v("SecurityEvalActivity", "doPostExecute()");
		// The bar is hidden before the result is examined, so it disappears for every outcome,
		// including unlisted codes.
		activity.progressBar.setVisibility(View.GONE);
		
		if (result == 10) {
			Log.v("SecurityEvalActivity", "get safenum successfully.");
			
    		activity.showLeakStats();
		} else if (result == -12) {
			Toast.makeText(activity, "传入参数必填项为空", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		} 
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		Log.v("SecurityEvalActivity", "doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
}
