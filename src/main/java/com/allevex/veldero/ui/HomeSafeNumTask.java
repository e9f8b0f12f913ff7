/*
 * Background task that runs querySafeNum on the ServerApi singleton and lets HomeActivity display
 * the result. The progress bar is shown before the query and hidden after it. On code 10 the
 * activity's showTotalSafeNum is called; known error codes produce a toast instead.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class HomeSafeNumTask extends AsyncTask<Void, Void, Integer> {
    final HomeActivity homeActivity;

    HomeSafeNumTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    protected Integer queryTotalNum(Void... params) {
        AppLog.verbose("HomeActivity", "doInBackground()");
        // querySafeNum is passed null, and the result code it returns is the only value handed to
        // onPostExecute.
        return ServerApi.getInstance().querySafeNum(null);
    }

    protected void handleTotalNumResult(Integer result) {
        AppLog.verbose("HomeActivity", "doPostExecute()");
        this.homeActivity.progressBar.setVisibility(View.GONE);
        if (result == 10) {
            AppLog.verbose("HomeActivity", "get total safenum successfully.");
            this.homeActivity.showTotalSafeNum();
        } else if (result == -11) {
            Toast.makeText(this.homeActivity, "token有误", Toast.LENGTH_SHORT).show();
        } else if (result == -12) {
            Toast.makeText(this.homeActivity, "传入参数必填项为空", Toast.LENGTH_SHORT).show();
        } else if (result == -90) {
            Toast.makeText(this.homeActivity, "系统异常", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return queryTotalNum(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleTotalNumResult(result);
    }

    @Override
    protected void onPreExecute() {
        AppLog.verbose("HomeActivity", "doPreExecute()");
        this.homeActivity.progressBar.setVisibility(View.VISIBLE);
    }
}
