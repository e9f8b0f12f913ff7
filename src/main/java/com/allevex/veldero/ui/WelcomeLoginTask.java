/*
 * Background auto-login for WelcomeActivity. doInBackground reads the saved ID tag number and
 * password from GuardPrefs and calls ServerApi.login. onPostExecute lets the activity load server
 * data on code 10, or shows a toast for one of four known failure codes. Log lines use the
 * WelcomeActivity tag.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class WelcomeLoginTask extends AsyncTask<Void, Void, Integer> {
	final WelcomeActivity activity;

	WelcomeLoginTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Logs in with the stored ID tag number and password; the second argument is always empty.
	 */
	protected Integer doInBackground(Void... params) {
		AppLog.verbose("WelcomeActivity", "doInBackground()");
		String account = GuardPrefs.getInstance().getIdTagNo();
		String password = GuardPrefs.getInstance().getPassword();
		// The int from login is boxed so it can pass to onPostExecute. For example, -10 shows the
		// account/password failure toast, and -90 the system-error toast.
		return Integer.valueOf(ServerApi.getInstance().login(account, "", password));
	}

	/**
	 * Runs on the UI thread, so toasts and loadServerData() are called directly.
	 */
	protected void onPostExecute(Integer result) {
		AppLog.verbose("WelcomeActivity", "doPostExecute()");
		// Only 10 loads server data; codes other than those listed end with no message.
		if (result.intValue() == 10) {
			AppLog.verbose("WelcomeActivity", "login successfully.");
			activity.loadServerData();
		} else if (result.intValue() == -10) {
			Toast.makeText(activity, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
		} else if (result.intValue() == -11) {
			Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
		} else if (result.intValue() == -80) {
			Toast.makeText(activity, "不支持的登录方式", Toast.LENGTH_SHORT).show();
		} else if (result.intValue() == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		AppLog.verbose("WelcomeActivity", "doPreExecute()");
	}
}
