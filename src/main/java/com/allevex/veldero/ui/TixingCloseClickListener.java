/*
 * Ends the Tixing activity with finish() when the attached view is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class TixingCloseClickListener implements View.OnClickListener {
	final Tixing tixing;
	TixingCloseClickListener(Tixing tixing){
        this.tixing = tixing;
    }
	public void onClick(View v){
		tixing.finish();
	}
}
