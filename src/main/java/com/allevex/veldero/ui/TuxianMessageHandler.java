/*
 * Dismisses any open progress dialog, then picks a toast from the message's what and arg1.
 */
package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class TuxianMessageHandler extends Handler {
	final Tuxian activity;
	TuxianMessageHandler(Tuxian activity){
        this.activity = activity;
    }
	@Override
    public void handleMessage(Message msg) {
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();	
        }
        // what 1 with arg1 not 1 shows the fixed success text. what 1 with arg1 1 shows and logs
        // msg.obj, which must be non-null. Any other what shows the failure text.
        if(msg.what == 1 && msg.arg1!=1) {
            activity.showToast("发送成功");
        }else if(msg.arg1==1&&msg.what==1){
        	activity.showToast(msg.obj.toString());
        	Log.i("hck", msg.obj.toString());
        }else {
            activity.showToast("发送失败："); 
        }
    }
}
