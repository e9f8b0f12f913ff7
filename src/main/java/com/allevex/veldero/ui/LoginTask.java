/*
 * Logs the user in on a background thread and, on success, puts the login screen into its
 * logged-in state. doInBackground reads the typed account and password and returns the server
 * status code. onPostExecute hides the progress bar shown by onPreExecute. On status 10 it turns
 * the action button into a logout button, saves the credentials, then calls bindAccount and
 * queryOrderRelation. Other listed codes show a toast; unlisted codes show nothing.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class LoginTask extends AsyncTask<Void, String, Integer> {

	final LoginActivity activity;
	
	LoginTask(final LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected Integer doInBackground(Void... params) {

        AppLog.verbose("LoginActivity", "doInBackground()");
        
    	String account = activity.idInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        // Normalises a null or empty password to an empty string, so an empty password is still
        // sent rather than rejected here.
        if(TextUtils.isEmpty(password)) {
        	// don't check empty password while login.
        	password = "";
        }

        int statusCode = -10;
        // A valid mobile number that differs from the stored id is first tried as a phone login:
        // the text goes in as the second argument and the first is left empty.
        if(ServerApi.getInstance().isValidMobilePhone(account) 
        		&& !account.equals(GuardPrefs.getInstance().getIdTagNo())) {
            // new mobile phone login
        	statusCode = ServerApi.getInstance().login("", account, password);
        }
        
        // Reached when the phone login was skipped (the -10 start value is never 10) or returned
        // anything but 10. The text is then retried as an account id, and this result is final.
        if(statusCode != 10) {
        	statusCode = ServerApi.getInstance().login(account, "", password);
        }

        return statusCode;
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
        	AppLog.verbose("LoginActivity", "login successfully.");
        	
            // tag button as logout
        	activity.actionButton.setText(R.string.Logout);
        	activity.actionButton.setVisibility(View.VISIBLE);
        	activity.actionButton.setEnabled(true);
        	activity.actionButton.setOnClickListener(new LogoutButtonClickListener(this));
        	
        	// update user account info
        	String idtagNo =  ServerApi.getInstance().idtagNo;
            String password = activity.passwordInput.getText().toString();
            boolean autoLogin = activity.autoLoginBox.isChecked();
            boolean savePassword = activity.rememberPwdBox.isChecked();
            // Auto-login forces the password to be saved: with auto-login checked and
            // remember-password unchecked, savePassword is still stored as true.
            savePassword = autoLogin ? true : savePassword;
        	GuardPrefs.getInstance().saveLoginInfo(idtagNo, password, autoLogin, savePassword);
           
        	activity.bindAccount();
        	activity.queryOrderRelation();
        	
        	Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -10) {
    		Toast.makeText(activity, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -11) {
    		Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -80) {
    		Toast.makeText(activity, "不支持的登录方式", Toast.LENGTH_SHORT).show();
    	} else if(statusCode == -90) {
    		Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
    	}

        super.onPostExecute(result);
    }
}
