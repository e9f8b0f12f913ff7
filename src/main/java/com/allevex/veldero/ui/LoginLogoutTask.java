/*
 * Logs the user out on a background thread and then resets the login screen. onPreExecute shows
 * the progress bar. doInBackground sends the account id held by ServerApi to logout and returns
 * the status code. onPostExecute runs back on the UI thread, hides the bar and acts on that code.
 * On status 10 the action button becomes a login button again and the saved credentials are
 * rewritten with auto-login off; each other listed code shows a toast, and an unlisted code shows
 * nothing.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class LoginLogoutTask extends AsyncTask<Void, String, Integer> {

	final LoginActivity activity;
	
	LoginLogoutTask(final LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("LoginActivity", "doInBackground()");

    	String idtagNo = ServerApi.getInstance().idtagNo;
        return ServerApi.getInstance().logout(idtagNo);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("LoginActivity", "doPreExecute()");
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {

        AppLog.verbose("LoginActivity", "doPostExecute()");
    	activity.progressBar.setVisibility(View.GONE);

    	int statusCode = result.intValue();
        if(statusCode == 10) {
        	AppLog.verbose("LoginActivity", "logout successfully.");
        	
            // tag button as login
        	activity.actionButton.setText(R.string.Login);
        	activity.actionButton.setVisibility(View.VISIBLE);
        	activity.actionButton.setEnabled(true);
        	// The new listener holds this task, so a later tap reaches activity.login() through
        	// it.
        	activity.actionButton.setOnClickListener(new LoggedOutButtonClickListener(this));
        	
        	// update account info
        	activity.autoLoginBox.setChecked(false);
        	String idtagNo = GuardPrefs.getInstance().getIdTagNo();
        	String password = GuardPrefs.getInstance().getPassword();
        	boolean savePassword = GuardPrefs.getInstance().isSavePassword();
        	// Only the auto-login flag changes here; the stored id, password and save-password
        	// choice are written back exactly as they were read.
        	GuardPrefs.getInstance().saveLoginInfo(idtagNo, password, false, savePassword);
        	
        	activity.idInput.setText(GuardPrefs.getInstance().getIdTagNo());
        	// The inputs are refilled from the preferences just saved, and the password only when
        	// saving it is on, so an unsaved password is never shown.
        	if(GuardPrefs.getInstance().isSavePassword()) {
        		activity.passwordInput.setText(GuardPrefs.getInstance().getPassword());
        	}
        	
    	} else if(statusCode == -10) {
    		Toast.makeText(activity, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -11) {
    		Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -90) {
    		Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
    	}

        super.onPostExecute(result);
    }
}
