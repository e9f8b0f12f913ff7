/*
 * Submits a loss report on a background thread for the ID number typed into the search field.
 * doInBackground makes up to two reportLoss calls and returns one status code. onPostExecute hides
 * the progress bar shown by onPreExecute and picks a toast for that code.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class LostReportSubmitTask extends AsyncTask<Void, String, Integer> {

	final LostReportActivity activity;
	
	LostReportSubmitTask(final LostReportActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("LostReportActivity", "lossReport - doInBackground()");

        String idCode = activity.searchInput.getText().toString();
        // The first call uses mode 2, which the log calls a status check. Only a 10 from it leads
        // on to the second call; any other code is returned unchanged.
        int statusCode = ServerApi.getInstance().reportLoss(idCode, 2);
        if(statusCode == 10) {
        	AppLog.verbose("LostReportActivity", "check loss status successfully.");
        	
        	// 100 is produced here, not by reportLoss: it means the check left ServerApi's
        	// lossReported flag set, so no second report is sent.
        	if(ServerApi.getInstance().lossReported)
        		return 100;
        	
        	// Mode 0 files the report itself, and its code replaces the check's 10 as the result.
        	statusCode = ServerApi.getInstance().reportLoss(idCode, 0);
        }

        return statusCode;
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("LostReportActivity", "lossReport - doPreExecute()");
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {
    	
        AppLog.verbose("LostReportActivity", "lossReport - doPostExecute()");
    	activity.progressBar.setVisibility(View.GONE);

    	int statusCode = result.intValue();
    	if(statusCode == 10) {
        	AppLog.verbose("LostReportActivity", "loss report successfully.");
        	Toast.makeText(activity, "挂失成功", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == 100) {
        	AppLog.verbose("LostReportActivity", "Your idcard had been reproted as lost before.");
        	Toast.makeText(activity, "您的身份证已挂失", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -11) {
    		Toast.makeText(activity, "token有误", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -12) {
    		Toast.makeText(activity, "传入参数必填项为空或者格式错误，包括token在内。", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -13) {
    		Toast.makeText(activity, "身份号码不正确（只能挂失自己的身份证件）", Toast.LENGTH_SHORT).show();
    	} else {
    		Toast.makeText(activity, "系统异常: "+result, Toast.LENGTH_SHORT).show();
    	}

    	super.onPostExecute(result);
	}
}
