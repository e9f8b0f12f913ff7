/*
 * Opens the Xieyi activity from RealNameCardActivity on click with a plain intent;
 * RealNameCardActivity is not finished here.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class RealNameCardAgreementListener implements View.OnClickListener {

    final RealNameCardActivity activity;


    RealNameCardAgreementListener(RealNameCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Xieyi.class);
        activity.startActivity(intent);
    }
}
