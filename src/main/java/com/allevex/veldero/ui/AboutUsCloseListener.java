/*
 * Click listener that closes the AboutUsActivity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {
    final AboutUsActivity aboutUsActivity;

    AboutUsCloseListener(AboutUsActivity aboutUsActivity) {
        this.aboutUsActivity = aboutUsActivity;
    }

    @Override
    public void onClick(View view) {
        this.aboutUsActivity.finish();
    }
}
