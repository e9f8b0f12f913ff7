package com.allevex.veldero.ui;

import android.content.BroadcastReceiver;
import android.os.AsyncTask;

import com.allevex.veldero.provider.ServerApi;

class StartDelayTask extends AsyncTask<Void, Void, Integer> {
	
	final StartBroadcastReceiver receiver;
	final BroadcastReceiver.PendingResult pendingResult;
	
	StartDelayTask(final StartBroadcastReceiver receiver, final BroadcastReceiver.PendingResult pendingResult) {
		this.receiver = receiver;
		this.pendingResult = pendingResult;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		/** Busy-wait for a period scaled by the receiver's delay factor */
		for (int i = 0; i < receiver.randomCode; i++) {
			// The wait grows linearly with randomCode; a value of zero or below skips it.
			for (int j = 0; j < 433148928; j++)
				;
		}
		// The report is sent only after the wait. The constant 1 returned is not inspected in
		// onPostExecute, which ends the receiver's broadcast.
		String deviceId = ServerApi.getInstance().deviceId;
		ServerApi.getInstance().reportDeviceInactive(deviceId);
		return 1;
	}
	
	@Override
	protected void onPreExecute() {}
	
	@Override
	protected void onPostExecute(Integer result) {	
		super.onPostExecute(result);
		pendingResult.finish();
	}
}
