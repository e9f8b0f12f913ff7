/*
 * Opens ProtocolGuideActivity from RegisterActivity on click without finishing RegisterActivity;
 * ProtocolGuideFinishListener later closes the guide by calling finish.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class RegisterProtocolListener implements View.OnClickListener {

    final RegisterActivity activity;


    RegisterProtocolListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ProtocolGuideActivity.class);
        activity.startActivity(intent);
    }
}
