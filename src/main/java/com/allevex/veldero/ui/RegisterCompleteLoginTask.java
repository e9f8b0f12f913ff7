/*
 * Logs in with the new account, off the main thread. doInBackground passes the singleton's
 * idtagNo, an empty username and activity.password to ServerApi.login. On status 10 the result
 * handler saves the login to GuardPrefs and then starts the bind and the order-relation steps.
 * Other codes show a toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class RegisterCompleteLoginTask extends AsyncTask<Void, Void, Integer> {

	final RegisterCompleteActivity activity;


	RegisterCompleteLoginTask(RegisterCompleteActivity activity) {
		this.activity = activity;
	}


	protected Integer loginAccount(Void... params) {
		AppLog.verbose("RegisterCompleteActivity", "doInBackground() - login");

		String idtagNo = ServerApi.getInstance().idtagNo;
		String username = "";
		// The username is always empty here; the account is identified by idtagNo, read from the
		// singleton at this point.
		return ServerApi.getInstance().login(idtagNo, username, activity.password);
	}


	/**
	 * Runs on the main thread through onPostExecute. Codes -10, -11, -19 and -80 get fixed toasts.
	 * Any other failure, e.g. -90, shows the generic text followed by the number.
	 */
	protected void handleLoginResult(Integer result) {
		AppLog.verbose("RegisterCompleteActivity", "doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		if (result == 10) {
			AppLog.verbose("RegisterCompleteActivity", "login successfully.");
			String idtagNo = ServerApi.getInstance().idtagNo;
			// Credentials are saved only on status 10. After that, bindAccount and
			// queryOrderRelation run in that order.
			GuardPrefs.getInstance().saveLoginInfo(
					idtagNo, activity.password, true, true);
			activity.bindAccount();
			activity.queryOrderRelation();
		}
		else if (result == -10) {
			Toast toast = Toast.makeText(activity, "帐号密码登录失败", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -11) {
			Toast toast = Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -19) {
			Toast toast = Toast.makeText(activity, "版本号或渠道号不符合规范", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -80) {
			Toast toast = Toast.makeText(activity, "不支持的登录方式", Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			Toast toast = Toast.makeText(activity, "系统异常: " + result, Toast.LENGTH_SHORT);
			toast.show();
		}

		super.onPostExecute(result);
	}


	@Override
	protected Integer doInBackground(Void... params) {
		return loginAccount(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleLoginResult(result);
	}


	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterCompleteActivity", "doPreExecute() - login");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
