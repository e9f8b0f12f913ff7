package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class VerifyHistoryTask extends AsyncTask<Void, Void, Integer> {
	final VerifiedHistoryActivity activity;

	VerifyHistoryTask(VerifiedHistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Queries the history for the current ID tag over the last 86400000 ms, that is 24 hours.
	 */
	protected Integer doInBackground(Void[] paramArrayOfVoid) {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doInBackground()");
		String str1 = ServerApi.getInstance().idtagNo;
		// A null or empty idtagNo is sent as an empty string.
		if (TextUtils.isEmpty(str1))
			str1 = "";
		long l = System.currentTimeMillis();
		// Records of the last 24 hours
		return Integer.valueOf(ServerApi.getInstance().queryCheckHistory(str1, String.valueOf(l - 86400000L),
				String.valueOf(l), 0, 10));
	}

	/**
	 * 10 is success; -11, -12, -13 and -90 give a message; any other code leaves the status
	 * unchanged.
	 */
	protected void onPostExecute(Integer paramInteger) {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		activity.loading = false;
		Object localObject = null;
		int i;
		String str;
		if (paramInteger.intValue() == 10) {
			AppLog.verbose("VerifiedHistoryActivity", "get verify history successfully.");
			i = ServerApi.getInstance().getCheckHistory().size();
			if (i == 0)
				str = "当日无验证记录.";
			else
				str = "当日验证记录" + i + "条.";
			activity.showStatus(str);
			// With at least one record the status text is hidden right after being set.
			if (i > 0) {
				activity.statusText.setVisibility(View.GONE);
			}
			((VerifyHistoryAdapter) activity.getListAdapter()).reload();
		} else if (paramInteger.intValue() == -11)
			localObject = "token有误。";
		else if (paramInteger.intValue() == -12)
			localObject = "传入参数必填项为空或者格式错误，包括token在内。";
		else if (paramInteger.intValue() == -13)
			localObject = "核查限制。";
		else if (paramInteger.intValue() == -90) {
			// For -90, only a logged-out user is asked to log in.
			if (ServerApi.getInstance().loggedIn) {
				localObject = "系统错误" + "。";
			} else {
				localObject = "系统错误" + "，请登录后再试。";
			}
		}

		// Shown both as a short toast and as status text.
		if (!TextUtils.isEmpty((CharSequence) localObject)) {
			Toast.makeText(activity, (CharSequence) localObject, Toast.LENGTH_SHORT).show();
			activity.showStatus((String) localObject);
		}
		super.onPostExecute(paramInteger);
	}

	protected void onPreExecute() {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
