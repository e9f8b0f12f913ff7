package com.allevex.veldero.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	/**
	 * onClick never reads this host; the constructor mirrors ShareDialogEvaluateListener's.
	 */
	final TuxianShareClickListener host;

	DialogDismissListener(TuxianShareClickListener host) {
		this.host = host;
	}

	/**
	 * The button index is ignored, so every button wired here behaves alike.
	 */
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog simply closes.
	}
}
