/*
 * Closes the SubSrvActivity with finish() when the attached view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class SubSrvFinishClickListener implements View.OnClickListener {
	final SubSrvActivity activity;
	SubSrvFinishClickListener(SubSrvActivity activity){
        this.activity = activity;
    }
    public void onClick(View v)
    {
    	activity.finish();
    }
}
