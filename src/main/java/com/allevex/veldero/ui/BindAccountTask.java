/*
 * Binds the device to the server account off the UI thread. doInBackground reads ServerApi's
 * idtagNo and passes it to bind. onPostExecute turns the returned code into a log line or a short
 * toast on the WelcomeActivity.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class BindAccountTask extends AsyncTask<Void, Void, Integer> {
	final WelcomeActivity activity;

	BindAccountTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	protected Integer doInBackground(Void... params) {
		AppLog.verbose("WelcomeActivity", "doInBackground()");
		String idtagNo = ServerApi.getInstance().idtagNo;
		// A null or empty tag number is sent to bind as an empty string.
		if (TextUtils.isEmpty(idtagNo))
			idtagNo = "";
		return Integer.valueOf(ServerApi.getInstance().bind("", idtagNo, true));
	}

	protected void onPostExecute(Integer result) {
		AppLog.verbose("WelcomeActivity", "doPostExecute()");
		// Code 10 only logs. Codes -10 and -90 each show a short toast. Any other code is passed
		// on silently.
		if (result.intValue() == 10)
			AppLog.verbose("WelcomeActivity", "bind successfully.");
		else if (result.intValue() == -10)
			Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
		else if (result.intValue() == -90)
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		AppLog.verbose("WelcomeActivity", "doPreExecute()");
	}
}
