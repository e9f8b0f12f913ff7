/*
 * Logs out the account stored in ServerApi's ext field on a background thread. On success it
 * rewrites the saved login info through GuardPrefs on the UI thread.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;

import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class LogoutTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
	
	LogoutTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	protected Integer logoutAccount(final Void... params) {
		int result;
		// VerifyRegistrationTask copies idtagNo into ext after a successful registration.
		String phoneNumber = ServerApi.getInstance().ext;
		result = ServerApi.getInstance().logout(phoneNumber);
		return result;
	}

	protected void handleLogoutResult(final Integer result) {

		String account;
		String password;

		// Only result 10 writes anything: ext becomes the saved account with a fixed password
		// value and both flags false. Any other code leaves the saved login info untouched and
		// shows nothing.
		if (result == 10) {
			// success
			account = ServerApi.getInstance().ext;
			password = "567890";
			GuardPrefs.getInstance().saveLoginInfo(account, password, false, false);

        }
        super.onPostExecute(result);
    }
		
	@Override
	protected Integer doInBackground(Void... params) {
		return logoutAccount(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleLogoutResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

}
