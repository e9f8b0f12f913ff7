/*
 * Background bind step for LoginActivity. The progress bar shows while ServerApi.bind runs with
 * the ID tag that ServerApi holds. Back on the UI thread, the result code decides what happens
 * next.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class LoginBindTask extends AsyncTask<Void, String, Integer> {

	final LoginActivity activity;
	
	LoginBindTask(final LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("LoginActivity", "doInBackground()");
        
    	String idTag =  ServerApi.getInstance().idtagNo;
        // idtagNo is read from ServerApi when the worker runs, so the bind uses whichever ID tag
        // ServerApi holds at that moment.
        return ServerApi.getInstance().bind("", idTag, true);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("LoginActivity", "doPreExecute()");
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {
    	
        AppLog.verbose("LoginActivity", "doPostExecute()");
    	activity.progressBar.setVisibility(View.GONE);

    	int statusCode = result.intValue();
        // Code 10 closes LoginActivity, while -10 and -90 each show a toast and keep it open. Any
        // other code only hides the progress bar.
        if(statusCode == 10) {
        	AppLog.verbose("LoginActivity", "bind successfully.");
        	
        	activity.finish();
        } else if(statusCode == -10) {
        	Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
        } else if(statusCode == -90) {
        	Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
