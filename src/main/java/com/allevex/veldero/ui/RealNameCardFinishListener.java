/*
 * Closes RealNameCardActivity on click by calling finish on the activity given at construction;
 * the clicked view is ignored.
 */
package com.allevex.veldero.ui;

import android.view.View;

class RealNameCardFinishListener implements View.OnClickListener {

    final RealNameCardActivity activity;


    RealNameCardFinishListener(RealNameCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
