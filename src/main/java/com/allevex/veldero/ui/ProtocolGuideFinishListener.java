/*
 * Closes ProtocolGuideActivity on click by calling finish on the activity passed in at
 * construction.
 */
package com.allevex.veldero.ui;

import android.view.View;

class ProtocolGuideFinishListener implements View.OnClickListener {

    final ProtocolGuideActivity activity;


    ProtocolGuideFinishListener(ProtocolGuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
