package com.allevex.veldero.ui;

import android.view.View;

/**
 * Forwards the submit click to RealNameCardActivity.submitCard() with no checks here.
 */
class RealNameCardSubmitListener implements View.OnClickListener {

    final RealNameCardActivity activity;


    RealNameCardSubmitListener(RealNameCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.submitCard();
    }
}
