/*
 * Runs a leak query off the UI thread: onPreExecute shows the progress bar, doInBackground sends
 * the current idtagNo and search input to ServerApi.queryLeak, and onPostExecute hides the bar and
 * acts on the code.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class LeakQueryTask extends AsyncTask<Void, Void, Integer> {
	
	final LeakQueryActivity activity;

	LeakQueryTask(LeakQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... param) {
		AppLog.verbose("LeakQueryActivity", "leakQuery --- doInBackground()");
		String idtagNo = ServerApi.getInstance().idtagNo;
		// A null or empty idtagNo is sent as "0".
		if (TextUtils.isEmpty(idtagNo)) {
			idtagNo = "0";
		}
		String idCode = activity.searchInput.getText().toString();
		return ServerApi.getInstance().queryLeak(idtagNo,
				idCode);
	}

	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("LeakQueryActivity", "leakQuery --- doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		// 10 shows the results, while -10 and -90 each show their own toast. Any other code only
		// hides the progress bar.
		if (result.intValue() == 10) {
			AppLog.verbose("LeakQueryActivity", "leak query successfully.");
			activity.showResult();
		} else if (result.intValue() == -10) {
			activity.showToast("查询失败");
		} else if (result.intValue() == -90) {
			activity.showToast("系统异常");
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		AppLog.verbose("LeakQueryActivity", "leakQuery --- doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
