/*
 * Closes RegisterActivity on click by calling finish on the activity given at construction.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RegisterFinishListener implements View.OnClickListener {

    final RegisterActivity activity;


    RegisterFinishListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
