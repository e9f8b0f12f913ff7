/*
 * Runs a real-name card registration off the main thread. onPreExecute shows the progress bar.
 * doInBackground sends the typed name, the stored idCardNumber and the typed phone to
 * ServerApi.register. onPostExecute hides the bar, clears the busy flag and acts on the returned
 * status. Status 10 opens Yzheng with the details; every other code only shows a toast.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class RealNameCardRegisterTask extends AsyncTask<Void, Void, Integer> {

	final RealNameCardActivity activity;


	RealNameCardRegisterTask(RealNameCardActivity activity) {
		this.activity = activity;
	}


	protected Integer submitRegistration(Void... params) {
		// Widget text is read on the worker thread. The ID number sent comes from
		// activity.idCardNumber, as does the one handed on below.
		String name = activity.nameInput.getText().toString();
		String idnum = this.activity.idCardNumber;
		String phone = this.activity.phoneInput.getText().toString();
		return ServerApi.getInstance().register(name, idnum, phone, "zhu");
	}


	/**
	 * Runs on the main thread through onPostExecute. Codes -10, -12 and -19 get fixed toasts. Any
	 * other code that is not 10 shows the generic message with the number appended, e.g. -90 gives
	 * "系统异常: -90".
	 */
	protected void handleResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		// busy is only cleared here; nothing in this class sets it.
		activity.busy = false;
		if (result == 10) {
			// The name and phone are read again from the input fields and the ID comes from
			// idCardNumber, under the same register_* keys that RegisterTask uses.
			Intent intent = new Intent(activity, Yzheng.class);
			intent.putExtra("register_name", activity.nameInput.getText().toString());
			intent.putExtra("register_idcode", activity.idCardNumber);
			intent.putExtra("register_phone", activity.phoneInput.getText().toString());
			intent.putExtra("register_password", "556745");
			activity.startActivity(intent);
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
		return submitRegistration(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}


	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
