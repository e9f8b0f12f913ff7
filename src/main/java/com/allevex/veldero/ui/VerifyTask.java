/*
 * Verifies an identity off the UI thread. It shows progress, sends idtagNo, ID number and name to
 * ServerApi.checkIdentity, then hides progress and acts on the returned code.
 */
package com.allevex.veldero.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

class VerifyTask extends AsyncTask<Void, Void, Integer> {
	final IdVerifyActivity activity;
	
	VerifyTask(IdVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... param) {
		AppLog.verbose("IdVerifyActivity", "verify - doInBackground()");
		String idtagNo = ServerApi.getInstance().idtagNo;
		// A null idtagNo becomes the empty string here, whereas LeakQueryTask sends "0".
		if (TextUtils.isEmpty(idtagNo)) {
			idtagNo = "";
		}
		
		String name = activity.nameInput.getText().toString();
		String idCode = activity.idNumberInput.getText().toString();
		int ret = ServerApi.getInstance().checkIdentity(idtagNo, idCode,
				name);
		return ret;
	}

	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("IdVerifyActivity", "verify - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		if (result.intValue() == 10) {
			AppLog.verbose("IdVerifyActivity", "verify successfully.");
			activity.onVerifySuccess();
			// Reads the stored remaining count, clamps a negative value to 0, writes it back and
			// shows it; for example -2 is saved and shown as 0, while 5 stays 5.
			int left = GuardPrefs.getInstance().getVerifyLeftNum();
			if (left < 0) {
				left = 0;
			}
			GuardPrefs.getInstance().setVerifyLeftNum(left);
			activity.leftCountView.setText(String.valueOf(left));
		} else if (result.intValue() == -11) {
			activity.showToast("token有误");
		} else if (result.intValue() == -12) {
			activity.showToast("传入参数必填项为空或者格式错误，包括token在内.");
		} else if (result.intValue() == -13) {
			// Shows a cancelable dialog with a single positive button, then tells the activity the
			// trial limit is reached.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("验证限制").setMessage(R.string.no_trial).setCancelable(true).setPositiveButton("确定", null);
			AlertDialog dialog = builder.create();
			dialog.show();
			activity.onTrialLimitReached();
		} else if (result.intValue() == -90) {
			// The toast gains a login hint only when the user is not logged in. Codes other than
			// those listed show nothing.
			String log = "系统错误";
			if (ServerApi.getInstance().loggedIn) {
				log += "。";
			} else {
				log += "，请登录后再试。";
			}
			activity.showToast(log);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		AppLog.verbose("IdVerifyActivity", "verify - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
