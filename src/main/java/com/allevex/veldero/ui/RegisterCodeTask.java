/*
 * Asks the server to send a registration verification code again. It passes
 * RegisterCompleteActivity's userName, idCardNumber, phoneNumber and password to
 * requestVerificationCode. The progress bar is shown during the request, and the returned code
 * picks the toast: 10, -10, -12, -19 or -90; unlisted codes only hide the bar.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class RegisterCodeTask extends AsyncTask<Void, Void, Integer> {
	final RegisterCompleteActivity activity;
	
	RegisterCodeTask(
			final RegisterCompleteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		AppLog.verbose("RegisterCompleteActivity", "doInBackground() - reget_verification_code");
		
		// All four fields are read on the background thread, so the activity has to set them
		// before execute() is called.
		return ServerApi.getInstance().
				requestVerificationCode(activity.userName, 
						activity.idCardNumber,  
						activity.phoneNumber,  
						activity.password);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("RegisterCompleteActivity", "doPostExecute() - reget_verification_code");
		activity.progressBar.setVisibility(View.GONE);
		if (result == 10) {
			AppLog.verbose("RegisterCompleteActivity", "reget_verification_code successfully.");
			Toast.makeText(activity, "获取成功,请稍候", Toast.LENGTH_SHORT).show();
		} else if(result == -10) {
			Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
		} else if (result == -12) {
			Toast.makeText(activity, "传入参数有误", Toast.LENGTH_SHORT).show();
		} else if (result == -19) {
			Toast.makeText(activity, "版本号或渠道号不符合规范", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			// This is the only branch that appends the numeric code to its message, and here that
			// code is always -90.
			Toast.makeText(activity, "系统异常: " + result, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterCompleteActivity", "doPreExecute() - reget_verification_code");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
