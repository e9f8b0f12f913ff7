/*
 * Background login task for HomeActivity that reads the stored id tag number and password from
 * GuardPrefs and signs in through the ServerApi singleton. onPreExecute shows the activity's
 * progress bar, and doInBackground runs performLogin off the UI thread. onPostExecute runs
 * handleLoginResult, which hides the bar and maps the result code either to onLoginSuccess or to
 * an error toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class HomeLoginTask extends AsyncTask<Void, Void, Integer> {
    final HomeActivity homeActivity;

    HomeLoginTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    protected Integer performLogin(Void... params) {
        AppLog.verbose("HomeActivity", "doInBackground()");
        String idtagNo = GuardPrefs.getInstance().getIdTagNo();
        String password = GuardPrefs.getInstance().getPassword();
        // An existing session returns the success code 10 straight away without a network call, so
        // onLoginSuccess still runs on the UI thread.
        if (ServerApi.getInstance().loggedIn) {
            return Integer.valueOf(10);
        }
        return Integer.valueOf(ServerApi.getInstance().login(idtagNo, "", password));
    }

    protected void handleLoginResult(Integer result) {
        AppLog.verbose("HomeActivity", "doPostExecute()");
        this.homeActivity.progressBar.setVisibility(View.GONE);
        if (result == 10) {
            AppLog.verbose("HomeActivity", "login successfully.");
            this.homeActivity.onLoginSuccess();
        } else if (result == -10) {
            Toast.makeText(this.homeActivity, "帐号密码登录失败", Toast.LENGTH_SHORT).show();
        } else if (result == -11) {
            Toast.makeText(this.homeActivity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
        } else if (result == -80) {
            Toast.makeText(this.homeActivity, "不支持的登录方式", Toast.LENGTH_SHORT).show();
        } else if (result == -90) {
            Toast.makeText(this.homeActivity, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return performLogin(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("HomeActivity", "doPreExecute()");
        this.homeActivity.progressBar.setVisibility(View.VISIBLE);
    }
}
