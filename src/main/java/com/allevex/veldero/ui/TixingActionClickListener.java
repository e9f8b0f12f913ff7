/*
 * Opens Tixing's download dialog when the attached view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class TixingActionClickListener implements View.OnClickListener{
	final Tixing tixing;
	TixingActionClickListener(Tixing tixing){
        this.tixing = tixing;
    }
	public void onClick(View v){
		tixing.showDownloadDialog(); 
	}
}
