/*
 * Local login step in the Yzheng real-name flow. doInBackground, through loginWithPassword, opens
 * the GuardPrefs store for the account in ServerApi.idtagNo without calling the server.
 * onPostExecute, through showLoginResult, saves login info for that account and then has Yzheng
 * bind it and query its order relation. The failure branches map codes to toasts, and any unlisted
 * code gets a generic message with the number appended.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

/**
 * Opens the per-account prefs for ServerApi.idtagNo. It then saves login info and restarts
 * registration on the UI thread.
 */
class YzhengLoginTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
	
	YzhengLoginTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	/**
	 * Always returns 1, so showLoginResult takes its success branch.
	 */
	protected Integer loginWithPassword(final Void... params) {
		int result;
		// Read from the ServerApi singleton here and again in showLoginResult, so both steps use
		// the same account unless the field changes in between.
		String account = ServerApi.getInstance().idtagNo;
		// This runs before showLoginResult, so the prefs for this account are already open when
		// saveLoginInfo writes to them.
		GuardPrefs.getInstance().openUserPrefs(account);

		result = 1;

		return result;
	}

	protected void showLoginResult(final Integer result) {

		if (result == 1) {
			// login success
			String account = ServerApi.getInstance().idtagNo;
			String password = "567890";
			// Both flags are stored as true. LogoutTask later stores the same account data with
			// both flags false.
			GuardPrefs.getInstance().saveLoginInfo(account, password, true, true);

			// The account is bound before its order relation is queried.
			yzheng.bindAccount();
			yzheng.queryOrderRelation();
		} else if (result == -10) {
			// Failed
			Toast.makeText(yzheng, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
		} else if (result == -11) {
			// Failed
			Toast.makeText(yzheng, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
		} else if (result == -19) {
			// Failed
			Toast.makeText(yzheng, "版本号或渠道号不符合规范", Toast.LENGTH_SHORT).show();
		} else if (result == -80) {
			// Failed
			Toast.makeText(yzheng, "不支持的登录方式", Toast.LENGTH_SHORT).show();
		} else {
			// For example, a result of -90 shows the generic text followed by -90.
			Toast.makeText(yzheng, "系统异常: " + result, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
	protected Integer doInBackground(Void... params) {
		return loginWithPassword(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

}
