package com.allevex.veldero.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that hands the click back to the host's activity.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final TuxianShareClickListener host;

	LogoutConfirmListener(TuxianShareClickListener paramTuxianIdLeakCheck) {
		this.host = paramTuxianIdLeakCheck;
	}

	/**
	 * Any button this listener is attached to reruns the security evaluation.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.host.activity.evaluateSecurity();
	}
}
