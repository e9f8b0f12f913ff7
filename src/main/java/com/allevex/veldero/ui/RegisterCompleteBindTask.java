/*
 * Binds the account after registration, off the main thread. doInBackground calls ServerApi.bind
 * with an empty first argument, the singleton's idtagNo and true. onPostExecute hides the progress
 * bar and reports the status: 10 is only logged, while -10 and -90 show toasts.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class RegisterCompleteBindTask extends AsyncTask<Void, Void, Integer> {

	final RegisterCompleteActivity activity;


	RegisterCompleteBindTask(RegisterCompleteActivity activity) {
		this.activity = activity;
	}


	protected Integer bindAccount(Void... params) {
		AppLog.verbose("RegisterCompleteActivity", "doInBackground()");

		// idtagNo is read from the singleton when the task runs. RegisterCompleteLoginTask calls
		// activity.bindAccount only after a login that returns status 10.
		String idtagNo = ServerApi.getInstance().idtagNo;
		return ServerApi.getInstance().bind("", idtagNo, true);
	}


	protected void handleBindResult(Integer result) {
		AppLog.verbose("RegisterCompleteActivity", "doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		// Codes other than 10, -10 and -90 produce no message; for them only the progress bar is
		// hidden.
		if (result == 10) {
			AppLog.verbose("RegisterCompleteActivity", "bind successfully.");
		}
		else if (result == -10) {
			Toast toast = Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -90) {
			Toast toast = Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT);
			toast.show();
		}

		super.onPostExecute(result);
	}


	@Override
	protected Integer doInBackground(Void... params) {
		return bindAccount(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleBindResult(result);
	}


	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterCompleteActivity", "doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
