/*
 * Passes the submit click straight to RegisterActivity.register; this listener checks no input
 * itself.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;


    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.register();
    }
}
