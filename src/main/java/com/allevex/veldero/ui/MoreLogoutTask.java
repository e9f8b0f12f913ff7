/*
 * Logs out the ID tag that ServerApi holds, for MoreActivity. The progress bar shows during the
 * request. Back on the UI thread, a result of 10 rewrites the stored login info and relabels the
 * action button, while the known error codes show a toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class MoreLogoutTask extends AsyncTask<Void, String, Integer> {
	
	final MoreActivity activity;
	
	MoreLogoutTask(final MoreActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("MoreActivity", "logout - doInBackground()");

    	String idtagNo = ServerApi.getInstance().idtagNo;
        return ServerApi.getInstance().logout(idtagNo);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("MoreActivity", "logout - doPreExecute()");
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {

        AppLog.verbose("MoreActivity", "logout - doPostExecute()");
    	activity.progressBar.setVisibility(View.GONE);

    	int statusCode = result.intValue();
        if(statusCode == 10) {
        	AppLog.verbose("MoreActivity", "logout successfully.");
        	
            // update logged in tag
        	
        	String idTagNo = GuardPrefs.getInstance().getIdTagNo();
        	String password = GuardPrefs.getInstance().getPassword();
        	boolean savePassword = GuardPrefs.getInstance().isSavePassword();
        	// Saves the ID tag and password back unchanged, with false as the third argument, and
        	// keeps the save-password choice as it was.
        	GuardPrefs.getInstance().saveLoginInfo(idTagNo, password, false, savePassword);
        	
        	// The label follows ServerApi.loggedIn instead of being set to Login outright, so the
        	// button offers whichever action the current state allows.
        	if(ServerApi.getInstance().loggedIn) {
        		activity.actionButton.setText(R.string.Logout);
        	} else {
        		activity.actionButton.setText(R.string.Login);
        	}
        } else if(statusCode == -10) {
    		// -10, -11 and -90 each show their own toast; any other code shows nothing.
    		Toast.makeText(activity, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -11) {
    		Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -90) {
    		Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
    	}

        super.onPostExecute(result);
    }
}
