/*
 * Submits the second registration step, the verification code, off the main thread. doInBackground
 * sends activity.idCardNumber, the typed code and a fixed third argument to
 * ServerApi.verifyRegistration. On status 10 the result handler logs in and shows a success dialog
 * that cannot be cancelled and whose button finishes the activity. Each known failure code maps to
 * its own message dialog.
 */
package com.allevex.veldero.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class RegisterCompleteStepTask extends AsyncTask<Void, Void, Integer> {

	final RegisterCompleteActivity activity;

	RegisterCompleteStepTask(RegisterCompleteActivity activity) {
		this.activity = activity;
	}



	protected Integer submitSecondStep(Void... params) {
		AppLog.verbose("RegisterCompleteActivity", "doInBackground() - register_complete");

		// The code field is read on the worker thread, at the moment the task runs and not when it
		// was created.
		String code = activity.verificationCodeInput.getText().toString();
		return ServerApi.getInstance().verifyRegistration(
				activity.idCardNumber, code, "shen");
	}


	protected void handleSecondStepResult(Integer result) {
		AppLog.verbose("RegisterCompleteActivity", "doPostExecute() - register_complete");
		activity.progressBar.setVisibility(View.GONE);
		if (result == 10) {
			AppLog.verbose("RegisterCompleteActivity", "register step2 successfully.");
			// login runs before the success dialog is built.
			activity.login();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The message includes ServerApi's idtagNo as read after activity.login() returns.
			// setCancelable(false) leaves the positive button as the only way out, and that button
			// finishes the activity through RegisterCompleteDialogListener.
			builder.setTitle("注册成功")
					.setMessage("恭喜，您已经成功注册成为身份通用户，身份通号为："
							+ ServerApi.getInstance().idtagNo)
					.setCancelable(false)
					.setPositiveButton("确定",
							new RegisterCompleteDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if (result == -10) {
			activity.showMessageDialog("注册失败");
		} else if (result == -11) {
			activity.showMessageDialog("无注册填写信息");
		} else if (result == -12) {
			activity.showMessageDialog("传入参数有误");
		} else if (result == -13) {
			activity.showMessageDialog("校验码不符");
		} else if (result == -19) {
			activity.showMessageDialog("版本号或渠道号不符合规范");
		} else if (result == -21) {
			activity.showMessageDialog("重复注册！请您登录，如果忘记密码，请使用找回密码功能。");
		} else if (result == -22) {
			activity.showMessageDialog("注册失败，您的身份信息已被注册过身份通用户");
		} else if (result == -23) {
			activity.showMessageDialog("注册失败，您的手机号码已被注册过身份通用户");
		} else {
			// Unlisted codes show a generic message with the code.
			activity.showMessageDialog("系统异常: " + result);
		}

		super.onPostExecute(result);
	}


	@Override
	protected Integer doInBackground(Void... params) {
		return submitSecondStep(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleSecondStepResult(result);
	}


	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterCompleteActivity", "doPreExecute() - register_complete");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
