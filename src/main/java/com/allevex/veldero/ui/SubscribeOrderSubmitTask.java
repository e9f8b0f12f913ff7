/*
 * Submits the user's subscription choices. doInBackground reads all twelve checkboxes of
 * SubSrvActivity, copies each into the SubscribeOptions object from getOrderItem and packs them
 * into an int bit mask. It then sends idtagNo, phone, subscribeEmail, the mask and the options
 * through updateSubscription. onPostExecute hides the progress bar, shows a toast chosen by the
 * result code and always calls updateCheckBoxes.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;
import com.allevex.veldero.provider.SubscribeOptions;

class SubscribeOrderSubmitTask  extends AsyncTask<Void, Void, Integer> {
	final SubSrvActivity activity;
	
	SubscribeOrderSubmitTask(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		AppLog.verbose("SubscribeActivity", "order - doInBackground()");
		
		SubscribeOptions subOptions = ServerApi.getInstance().getOrderItem();
		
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
		// Bit mask of the chosen items. Each box owns a distinct bit, so adding 1 << n is the same
		// as setting that bit.
		int orderItemType = 0; 

		subOptions.leakOrdered = leakCheckBoxCheck;
		// Bits used: leak 8, leaks 9, leakss 11, usage 16, usagee 19, general 13, service 0,
		// service2 1, service3 3, contrast 4, contrast2 5, contrast3 7. With only leak and service
		// checked the mask is 256 + 1 = 257; with all twelve checked it is 601019.
		orderItemType = leakCheckBoxCheck ? orderItemType + (1 << 8) : orderItemType;
		subOptions.leaksOrdered = leaksCheckBoxCheck;
		orderItemType = leaksCheckBoxCheck ? orderItemType + (1 << 9) : orderItemType;
		subOptions.leakssOrdered = leakssCheckBoxCheck;
		orderItemType = leakssCheckBoxCheck ? orderItemType + (1 << 11) : orderItemType;
		subOptions.usageOrdered = usageCheckBoxCheck;
		orderItemType = usageCheckBoxCheck ? orderItemType + (1 << 16) : orderItemType;
		subOptions.usageeOrdered = usageeCheckBoxCheck;
		orderItemType = usageeCheckBoxCheck ? orderItemType + (1 << 19) : orderItemType;
		subOptions.generalOrdered = generalCheckBoxCheck;
		orderItemType = generalCheckBoxCheck ? orderItemType + (1 << 13) : orderItemType;
		subOptions.serviceOrdered = serviceCheckBoxCheck;
		orderItemType = serviceCheckBoxCheck ? orderItemType + (1 << 0) : orderItemType;
		subOptions.service2Ordered = serviceCheckBox2Check;
		orderItemType = serviceCheckBox2Check ? orderItemType + (1 << 1) : orderItemType;
		subOptions.service3Ordered = serviceCheckBox3Check;
		orderItemType = serviceCheckBox3Check ? orderItemType + (1 << 3) : orderItemType;
		subOptions.contrastOrdered = contrastCheckBoxCheck;
		orderItemType = contrastCheckBoxCheck ? orderItemType + (1 << 4) : orderItemType;
		subOptions.contrast2Ordered = contrastCheckBox2Check;
		orderItemType = contrastCheckBox2Check ? orderItemType + (1 << 5) : orderItemType;
		subOptions.contrast3Ordered = contrastCheckBox3Check;
		orderItemType = contrastCheckBox3Check ? orderItemType + (1 << 7) : orderItemType;

		// The account values are read from ServerApi on the background thread just before the
		// request is sent.
		String idtagNo =ServerApi.getInstance().idtagNo;
		String phone = ServerApi.getInstance().phone;
		String email = ServerApi.getInstance().subscribeEmail;
		return ServerApi.getInstance().updateSubscription(
				idtagNo, phone,  email, orderItemType, subOptions);
	}

	@Override
	protected void onPostExecute(Integer result) {
		AppLog.verbose("SubscribeActivity", "order - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		
		if (result == 10) {
			AppLog.verbose("SubscribeActivity", "order relation update successfully.");
			// Even after a successful update, the toast appears only if the stored
			// general-notification preference already equals generallCheckBox.
			if (GuardPrefs.getInstance().isGeneralNotiEnabled() == activity.generallCheckBox.isChecked()) {
				Toast.makeText(activity, "订购服务提交成功。", Toast.LENGTH_SHORT).show();
			}
		} else if (result == -11) {
			Toast.makeText(activity, "参数有误", Toast.LENGTH_SHORT).show();
		} else if (result == -12) {
			Toast.makeText(activity, "传入帐号参数为空", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}
		// Runs for every result code, so after a failure the boxes are reset by updateCheckBoxes
		// rather than left as the user set them.
		activity.updateCheckBoxes();
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("SubscribeActivity", "order - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
