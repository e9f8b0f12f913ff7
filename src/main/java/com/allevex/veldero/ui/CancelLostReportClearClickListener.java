/*
 * Empties the activity's inputText field on click, reaching it directly through the
 * CancelLostReportActivity reference.
 */
package com.allevex.veldero.ui;

import android.view.View;

class CancelLostReportClearClickListener implements View.OnClickListener{
	final CancelLostReportActivity activity;
	CancelLostReportClearClickListener(CancelLostReportActivity activity){
        this.activity = activity;
    }
	public void onClick(View v){
		activity.inputText.setText("");
	}
}
