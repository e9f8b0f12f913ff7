package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class LoginTask2 extends AsyncTask<Void, Void, Integer> {
	final WelcomeActivity activity;

	LoginTask2(WelcomeActivity paramWelcomeActivity) {
		this.activity = paramWelcomeActivity;
	}

	/**
	 * Logs in with the stored ID tag number and password; the second argument is always empty.
	 */
	protected Integer doInBackground(Void[] paramArrayOfVoid) {
		AppLog.verbose("WelcomeActivity", "doInBackground()");
		String str1 = GuardPrefs.getInstance().getIdTagNo();
		String str2 = GuardPrefs.getInstance().getPassword();
		return Integer.valueOf(ServerApi.getInstance().login(str1, "", str2));
	}

	/**
	 * Runs on the UI thread, so toasts and loadServerData() are called directly.
	 */
	protected void onPostExecute(Integer paramInteger) {
		AppLog.verbose("WelcomeActivity", "doPostExecute()");
		// Only 10 loads server data; codes other than those listed end with no message.
		if (paramInteger.intValue() == 10) {
			AppLog.verbose("WelcomeActivity", "login successfully.");
			activity.loadServerData();
		} else if (paramInteger.intValue() == -10) {
			Toast.makeText(activity, "帐号密码登录失败", 0).show();
		} else if (paramInteger.intValue() == -11) {
			Toast.makeText(activity, "传入帐号参数为空", 0).show();
		} else if (paramInteger.intValue() == -80) {
			Toast.makeText(activity, "不支持的登录方式", 0).show();
		} else if (paramInteger.intValue() == -90) {
			Toast.makeText(activity, "系统异常", 0).show();
		}
		super.onPostExecute(paramInteger);
	}

	protected void onPreExecute() {
		AppLog.verbose("WelcomeActivity", "doPreExecute()");
	}
}
