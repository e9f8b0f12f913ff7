/*
 * Sends the state of generallCheckBox to the server through updateMessageStatus with type 0, then
 * reports the outcome. onPreExecute shows the activity's progress bar, and doInBackground makes
 * the call off the UI thread. onPostExecute hides the bar, maps the result code to a toast and
 * refreshes the box through updateGeneralBox. The success toast appears only when all twelve
 * subscription checkboxes match the values stored in GuardPrefs.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class GeneralNotifyTask extends AsyncTask<Void, Void, Integer>{
	final SubSrvActivity activity;
	
	GeneralNotifyTask(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params){
		AppLog.verbose("SubscribeActivity", "generalNotify - doInBackground()");
		// Reads generallCheckBox, which is a different field from the generalCheckBox compared in
		// onPostExecute.
		boolean generalCheckBoxCheck = activity.generallCheckBox.isChecked();

		return ServerApi.getInstance().updateMessageStatus(0, generalCheckBoxCheck);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("SubscribeActivity", "generalNotify - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		
		// 10 is the success code. Any code not listed below shows no toast but still reaches
		// updateGeneralBox.
		if (result == 10) {
			AppLog.verbose("SubscribeActivity", "general Notification update successfully.");
			boolean leakCheckBoxCheck = activity.leakCheckBox.isChecked();
			boolean leaksCheckBoxCheck = activity.leaksCheckBox.isChecked();
			boolean leakssCheckBoxCheck = activity.leakssCheckBox.isChecked();
			boolean usageCheckBoxCheck = activity.usageCheckBox.isChecked();
			boolean usageeCheckBoxCheck = activity.usageeCheckBox.isChecked();
			boolean generalCheckBoxCheck = activity.generalCheckBox.isChecked();
			boolean serviceCheckBoxCheck = activity.serviceCheckBox.isChecked();
			boolean serviceCheckBox2Check = activity.serviceCheckBox2.isChecked();
			boolean serviceCheckBox3Check = activity.serviceCheckBox3.isChecked();
			boolean contrastCheckBoxCheck = activity.contrastCheckBox.isChecked();
			boolean contrastCheckBox2Check = activity.contrastCheckBox2.isChecked();
			boolean contrastCheckBox3Check = activity.contrastCheckBox3.isChecked();
			
			// True only if every box equals its stored preference. For example, if usageCheckBox
			// is checked but isVerifyNoti() returns false, the success toast is skipped even
			// though the server call succeeded.
			boolean checkStatus = (leakCheckBoxCheck == GuardPrefs.getInstance().isLeakNoti() &&
				    usageCheckBoxCheck == GuardPrefs.getInstance().isVerifyNoti() &&
				    leaksCheckBoxCheck == GuardPrefs.getInstance().isXielou1() &&
				    usageeCheckBoxCheck == GuardPrefs.getInstance().isHecha() &&
				    leakssCheckBoxCheck == GuardPrefs.getInstance().isXielou2() &&
				    generalCheckBoxCheck == GuardPrefs.getInstance().isZazhiEnabled() &&
				    serviceCheckBoxCheck == GuardPrefs.getInstance().isChaxun1() &&
				    serviceCheckBox2Check == GuardPrefs.getInstance().isChaxun2() &&
				    serviceCheckBox3Check == GuardPrefs.getInstance().isChaxun3() &&
				    contrastCheckBoxCheck == GuardPrefs.getInstance().isGuashi1Enabled() &&
				    contrastCheckBox2Check == GuardPrefs.getInstance().isGuashi2Enabled() &&
				    contrastCheckBox3Check == GuardPrefs.getInstance().isGuashi3Enabled());
			if (checkStatus) {
				Toast.makeText(activity, "订购服务提交成功。", Toast.LENGTH_SHORT).show();
			}
		} else if (result == -11) {
			Toast.makeText(activity, "登录后信息不对", Toast.LENGTH_SHORT).show();
		} else if (result == -12) {
			Toast.makeText(activity, "类型不对或者必填参数为空", Toast.LENGTH_SHORT).show();
		} else if (result == -13) {
			Toast.makeText(activity, "开启或者关闭失败 - 未绑定", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}
		// Runs for every result code, after any toast, so the box is refreshed on success and on
		// failure alike.
		activity.updateGeneralBox();
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("SubscribeActivity", "generalNotify - doPreExecute()");
		// Runs on the UI thread before doInBackground, so the bar stays visible for the whole
		// request.
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
