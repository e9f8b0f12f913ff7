/*
 * Background task that binds the card number held by the ServerApi singleton and reports the
 * outcome on HomeActivity. onPreExecute shows the activity's progress bar on the UI thread.
 * doInBackground runs bindCardInBackground off the UI thread. onPostExecute runs handleBindResult,
 * which hides the bar again and picks a toast by result code. The task touches only the activity's
 * progressBar field, so that field must be set before execute is called.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class HomeBindTask extends AsyncTask<Void, Void, Integer> {
    final HomeActivity homeActivity;

    HomeBindTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    protected Integer bindCardInBackground(Void... params) {
        AppLog.verbose("HomeActivity", "doInBackground()");
        String cardNo = ServerApi.getInstance().idtagNo;
        // Null and empty idtagNo both become an empty string, so bind never receives null.
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = "";
        }
        return ServerApi.getInstance().bind("", cardNo, true);
    }

    protected void handleBindResult(Integer result) {
        AppLog.verbose("HomeActivity", "doPostExecute()");
        this.homeActivity.progressBar.setVisibility(View.GONE);
        // Any code other than 10, -10 or -90 only hides the progress bar and shows no message.
        if (result == 10) {
            AppLog.verbose("HomeActivity", "bind successfully.");
        } else if (result == -10) {
            Toast.makeText(this.homeActivity, "绑定失败", Toast.LENGTH_SHORT).show();
        } else if (result == -90) {
            Toast.makeText(this.homeActivity, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return bindCardInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleBindResult(result);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("HomeActivity", "doPreExecute()");
        this.homeActivity.progressBar.setVisibility(View.VISIBLE);
    }
}
