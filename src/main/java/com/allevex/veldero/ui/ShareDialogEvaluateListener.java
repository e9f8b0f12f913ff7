/*
 * Reaches the activity through the host's activity field, read at click time, and calls its
 * evaluateSecurity; the dialog and which arguments are unused.
 */
package com.allevex.veldero.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that hands the click back to the host's activity.
 */
class ShareDialogEvaluateListener implements DialogInterface.OnClickListener {
	final TuxianShareClickListener host;

	ShareDialogEvaluateListener(TuxianShareClickListener host) {
		this.host = host;
	}

	/**
	 * Any button this listener is attached to reruns the security evaluation.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.host.activity.evaluateSecurity();
	}
}
