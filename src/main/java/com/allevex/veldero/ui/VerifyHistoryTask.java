/*
 * Fetches the last day's check history off the UI thread and reports it on
 * VerifiedHistoryActivity. onPreExecute shows the progress bar and doInBackground queries
 * ServerApi. onPostExecute hides the bar and clears loading. On code 10 it shows a record count
 * and reloads the adapter; otherwise it maps an error code to a message.
 */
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

	protected Integer doInBackground(Void... params) {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doInBackground()");
		String idtagNo = ServerApi.getInstance().idtagNo;
		if (TextUtils.isEmpty(idtagNo))
			idtagNo = "";
		// The window runs from now minus 86,400,000 ms (24 × 60 × 60 × 1000) to now, both sent as
		// decimal millisecond strings. The last two arguments are 0 and 10.
		long now = System.currentTimeMillis();
		// Records of the last 24 hours
		return Integer.valueOf(ServerApi.getInstance().queryCheckHistory(idtagNo, String.valueOf(now - 86400000L),
				String.valueOf(now), 0, 10));
	}

	protected void onPostExecute(Integer result) {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		// loading is reset for every result code, success or not.
		activity.loading = false;
		// message stays null for code 10 and for unlisted codes, so neither shows a toast.
		String message = null;
		int count;
		String status;
		if (result.intValue() == 10) {
			AppLog.verbose("VerifiedHistoryActivity", "get verify history successfully.");
			// The count is read from ServerApi's stored history, not from result; with 3 records
			// the status reads 当日验证记录3条.
			count = ServerApi.getInstance().getCheckHistory().size();
			if (count == 0)
				status = "当日无验证记录.";
			else
				status = "当日验证记录" + count + "条.";
			activity.showStatus(status);
			// showStatus has already been called; statusText is then hidden when records exist and
			// stays visible when there are none.
			if (count > 0) {
				activity.statusText.setVisibility(View.GONE);
			}
			((VerifyHistoryAdapter) activity.getListAdapter()).reload();
		} else if (result.intValue() == -11)
			message = "token有误。";
		else if (result.intValue() == -12)
			message = "传入参数必填项为空或者格式错误，包括token在内。";
		else if (result.intValue() == -13)
			message = "核查限制。";
		else if (result.intValue() == -90) {
			// For -90 the message adds a login hint only when ServerApi reports not logged in.
			if (ServerApi.getInstance().loggedIn) {
				message = "系统错误" + "。";
			} else {
				message = "系统错误" + "，请登录后再试。";
			}
		}

		// Shown both as a short toast and as status text.
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			activity.showStatus(message);
		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		AppLog.verbose("VerifiedHistoryActivity", "verifyHistory - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
