/*
 * Dialog button handler that sets the static Tuxian.isCheckRunning flag, then starts the
 * activity's OAuth flow through the share listener.
 */
package com.allevex.veldero.ui;

import android.content.DialogInterface;

class ShareDialogWeiboListener implements DialogInterface.OnClickListener {
	final TuxianShareClickListener listener;
	ShareDialogWeiboListener(TuxianShareClickListener listener){
        this.listener = listener;
    }
	public void onClick(DialogInterface dialog, int which)
	{
		Tuxian.isCheckRunning = true;
		listener.activity.startOAuth();
	}
}
