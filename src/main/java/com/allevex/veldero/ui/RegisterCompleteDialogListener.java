/*
 * Positive-button handler for the success dialog built by RegisterCompleteStepTask; a click
 * finishes that task's RegisterCompleteActivity.
 */
package com.allevex.veldero.ui;

import android.content.DialogInterface;

class RegisterCompleteDialogListener implements DialogInterface.OnClickListener {
	
	final RegisterCompleteStepTask task;
	
	RegisterCompleteDialogListener(RegisterCompleteStepTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		this.task.activity.finish();
    }

}
