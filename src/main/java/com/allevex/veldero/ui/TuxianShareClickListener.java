/*
 * Shows a three-button dialog on click. Positive goes to ShareDialogWeiboListener, negative to
 * ShareDialogEvaluateListener and neutral to DialogDismissListener. Each is built with this
 * listener, through which ShareDialogWeiboListener reaches the activity.
 */
package com.allevex.veldero.ui;

import android.app.AlertDialog;
import android.view.View;

class TuxianShareClickListener implements View.OnClickListener {
	final Tuxian activity;
	TuxianShareClickListener(Tuxian activity){
        this.activity = activity;
    }
    public void onClick(View v) {
    	AlertDialog dialog = new AlertDialog.Builder(activity)
    	.setPositiveButton("腾讯微博", new ShareDialogWeiboListener(this))
    	.setNegativeButton("新浪微博", new ShareDialogEvaluateListener(this))
    	.setNeutralButton("取消", new DialogDismissListener(this))
		.create();
		
		dialog.show();
    }
}
