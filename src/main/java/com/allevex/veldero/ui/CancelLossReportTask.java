/*
 * Cancels a loss report for the id number typed into the activity's cardInput. The background step
 * calls reportLoss with mode 2 and reads the shared ServerApi lossReported flag. Only if that flag
 * is set does it call reportLoss again with mode 1. onPreExecute shows the progress bar and the UI
 * step hides it again, then turns the final code into a toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class CancelLossReportTask extends AsyncTask<Void, Void, Integer> {
	
	final CancelLostReportActivity activity;
	
	CancelLossReportTask(final CancelLostReportActivity activity) {
		this.activity = activity;
	}
	
	protected Integer cancelLossReport(final Void... params) {
		AppLog.verbose("CancelLostReportActivity", "cancelLossReport - doInBackground()");
		final String idNumber = activity.cardInput.getText().toString();
		int ret = ServerApi.getInstance().reportLoss(idNumber, 2);
		// Only a first result of 10 goes on; any other first result, such as -11, is returned
		// unchanged. Example: a first call giving 10 with lossReported false yields -100, so the
		// second request is never sent.
		if (ret == 10) {
			// success
			AppLog.verbose("CancelLostReportActivity", "check loss status successfully.");
			if (!ServerApi.getInstance().lossReported) {
				ret = -100;
			} else {
				ret = ServerApi.getInstance().reportLoss(idNumber, 1);
			}
		}
		return ret;
	}
	
	protected void showCancelResult(final Integer result) {
		AppLog.verbose("CancelLostReportActivity", "cancelLossReport - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		// Codes 10, -100, -11, -12 and -13 get specific messages. Every other value, including -10
		// and -90, reaches the last branch, which appends the raw code to the toast.
		if (result == 10) {
			AppLog.verbose("CancelLostReportActivity", "Cancel loss report successfully.");
			Toast.makeText(activity, "解除挂失成功", Toast.LENGTH_SHORT).show();
		} else if (result == -100) {
			AppLog.errorNoThrowable("CancelLostReportActivity", "Your idcard had not been reproted as lost before.");
			Toast.makeText(activity, "您本人的身份证件未挂失", Toast.LENGTH_SHORT).show();
			
		} else if (result == -11) {
			// Failed
			Toast.makeText(activity, "token有误", Toast.LENGTH_SHORT).show();
		} else if (result == -12) {
			// Failed
			Toast.makeText(activity, "传入参数必填项为空或者格式错误，包括token在内。", Toast.LENGTH_SHORT).show();
		} else if (result == -13) {
			// Failed
			Toast.makeText(activity, "身份号码不正确（只能解除挂失自己的身份证件）", Toast.LENGTH_SHORT).show();
		} else {
			// Failed - Server/Client exception
			Toast.makeText(activity, "系统异常: " + result, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return cancelLossReport(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		showCancelResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("CancelLostReportActivity", "cancelLossReport - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
