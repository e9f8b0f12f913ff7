/*
 * Dialog button listener whose onClick does nothing, so its button has no effect beyond what the
 * dialog itself does.
 */
package com.allevex.veldero.ui;

import android.content.DialogInterface;

class RegisterCompleteDialogCancelListener implements DialogInterface.OnClickListener {
	
	final RegisterCompleteActivity activity;
	
	RegisterCompleteDialogCancelListener(RegisterCompleteActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
    }
}
