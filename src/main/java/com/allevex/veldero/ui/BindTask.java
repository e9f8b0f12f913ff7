/*
 * Runs ServerApi.bind for the account in ServerApi's idtagNo on a background thread, then reports
 * the outcome with a toast on the UI thread. doInBackground and onPostExecute only delegate to
 * bindAccount and showBindResult, and nothing runs before the call starts.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class BindTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
	
	BindTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	protected Integer bindAccount(final Void... params) {
		String accountId = ServerApi.getInstance().idtagNo;
		return ServerApi.getInstance().bind("", accountId, true);
	}

	protected void showBindResult(final Integer result) {
		// Result 10 shows nothing, -10 and -90 each get their own toast, and any other code is
		// dropped without a message.
		if (result == 10) {
			// success
		} else if (result == -10) {
			// Failed
			Toast.makeText(yzheng, "绑定失败", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			// Failed - Server/Client exception
			Toast.makeText(yzheng, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
	protected Integer doInBackground(Void... params) {
		return bindAccount(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showBindResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

}
