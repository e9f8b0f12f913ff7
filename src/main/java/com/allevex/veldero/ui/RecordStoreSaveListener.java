/*
 * Guards the save button. A user who is not logged in according to the shared ServerApi gets a
 * toast asking them to log in and is sent to LoginActivity; a logged-in user's click calls
 * saveRecord.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class RecordStoreSaveListener implements View.OnClickListener {
	
	final RecordStoreActivity activity;

	RecordStoreSaveListener(RecordStoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ServerApi api = ServerApi.getInstance();
		if (!api.loggedIn) {
			Toast.makeText(activity, 
					"只有身份通用户可保存证迹记录，请登录。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
		else
			activity.saveRecord();
	}

}
