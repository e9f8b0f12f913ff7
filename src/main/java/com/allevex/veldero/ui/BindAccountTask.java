package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class BindAccountTask extends AsyncTask<Void, Void, Integer> {
	final WelcomeActivity activity;

	BindAccountTask(WelcomeActivity paramWelcomeActivity) {
		this.activity = paramWelcomeActivity;
	}

	/**
	 * A null or empty idtagNo is bound as an empty string; the first argument is always empty and
	 * the flag always true.
	 */
	protected Integer doInBackground(Void[] paramArrayOfVoid) {
		AppLog.verbose("WelcomeActivity", "doInBackground()");
		String str1 = ServerApi.getInstance().idtagNo;
		if (TextUtils.isEmpty(str1))
			str1 = "";
		return Integer.valueOf(ServerApi.getInstance().bind("", str1, true));
	}

	protected void onPostExecute(Integer paramInteger) {
		AppLog.verbose("WelcomeActivity", "doPostExecute()");
		// Success is only logged; -10 and -90 show a short toast, and other codes are ignored.
		if (paramInteger.intValue() == 10)
			AppLog.verbose("WelcomeActivity", "bind successfully.");
		else if (paramInteger.intValue() == -10)
			Toast.makeText(activity, "绑定失败", 0).show();
		else if (paramInteger.intValue() == -90)
			Toast.makeText(activity, "系统异常", 0).show();
		super.onPostExecute(paramInteger);
	}

	protected void onPreExecute() {
		AppLog.verbose("WelcomeActivity", "doPreExecute()");
	}
}
