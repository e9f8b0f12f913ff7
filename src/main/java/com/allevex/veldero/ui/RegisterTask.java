/*
 * Runs the first registration step off the main thread. onPreExecute shows the progress bar.
 * doInBackground reads the name, ID card, phone and password fields and calls ServerApi.register.
 * onPostExecute hides the bar and acts on the status. On 10 it opens RegisterCompleteActivity with
 * those four values as extras and finishes RegisterActivity; other codes show a toast and leave
 * the form as typed.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class RegisterTask extends AsyncTask<Void, Void, Integer> {

	final RegisterActivity activity;


	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}


	protected Integer submitRegisterInfo(Void... params) {
		AppLog.verbose("RegisterActivity", "doInBackground()");

		String name = activity.nameInput.getText().toString();
		String idcard = activity.idCardInput.getText().toString();
		String phone = activity.phoneInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		return ServerApi.getInstance().register(name, idcard, phone, password);
	}


	protected void handleRegisterResult(Integer result) {
		AppLog.verbose("RegisterActivity", "doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		if (result == 10) {
			AppLog.verbose("RegisterActivity", "register step1 successfully.");
			// The extras are read again from the fields on the main thread, so they match what was
			// sent only if the user did not edit the fields while the request ran.
			Intent intent = new Intent(activity, RegisterCompleteActivity.class);
			intent.putExtra("register_name", activity.nameInput.getText().toString());
			intent.putExtra("register_idcode", activity.idCardInput.getText().toString());
			intent.putExtra("register_phone", activity.phoneInput.getText().toString());
			intent.putExtra("register_password", activity.passwordInput.getText().toString());
			activity.startActivity(intent);
			activity.finish();
		}
		else if (result == -10) {
			Toast toast = Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -12) {
			Toast toast = Toast.makeText(activity, "传入参数有误", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (result == -19) {
			Toast toast = Toast.makeText(activity, "版本号或渠道号不符合规范", Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			Toast toast = Toast.makeText(activity, "系统异常: " + result, Toast.LENGTH_SHORT);
			toast.show();
		}

		super.onPostExecute(result);
	}


	@Override
	protected Integer doInBackground(Void... params) {
		return submitRegisterInfo(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleRegisterResult(result);
	}


	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterActivity", "doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
