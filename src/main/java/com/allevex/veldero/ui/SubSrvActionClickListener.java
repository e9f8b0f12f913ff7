/*
 * Passes a click on the attached view to SubSrvActivity.submitChanges(), holding the activity for
 * the listener's lifetime.
 */
package com.allevex.veldero.ui;

import android.view.View;

class SubSrvActionClickListener implements View.OnClickListener {
	final SubSrvActivity activity;
	SubSrvActionClickListener(SubSrvActivity activity){
        this.activity = activity;
    }
	public void onClick(View v)
    {
    	activity.submitChanges();
    }
}
