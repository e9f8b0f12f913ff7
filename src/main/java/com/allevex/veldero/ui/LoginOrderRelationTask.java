/*
 * Queries the order relation of the ID tag that ServerApi holds, for LoginActivity. The progress
 * bar is shown before the query and hidden after it, and the returned code picks the feedback.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class LoginOrderRelationTask extends AsyncTask<Void, String, Integer> {

	final LoginActivity activity;
	
	LoginOrderRelationTask(final LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("LoginActivity", "doInBackground()");
        
    	String idtagNo =  ServerApi.getInstance().idtagNo;
        // Runs off the UI thread; the int code is the only thing the task passes on.
        return ServerApi.getInstance().queryOrderRelation(idtagNo);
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
        // Success (10) is only logged and leaves the screen as it is. -10 shows a query failure
        // toast, -90 a system error toast, and any other code shows nothing.
        if(statusCode == 10) {
        	AppLog.verbose("LoginActivity", "order relation query successfully.");

        } else if(statusCode == -10) {
        	Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
        } else if(statusCode == -90) {
        	Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
