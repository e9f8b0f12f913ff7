/*
 * Starts HomeActivity on click. Unlike the login path, it does not finish Tuxian, so the Tuxian
 * screen stays on the back stack.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class TuxianHomeClickListener implements View.OnClickListener {
	final Tuxian activity;
	TuxianHomeClickListener(Tuxian activity){
        this.activity = activity;
    }
    public void onClick(View v) {
    	Intent intent = new Intent(activity, HomeActivity.class);
    	activity.startActivity(intent);
    }
}
