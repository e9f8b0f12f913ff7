/*
 * Finishes the feedback activity it holds whenever the view it is attached to is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
   final FeedbackActivity activity;
   
   FeedbackCloseListener(FeedbackActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
