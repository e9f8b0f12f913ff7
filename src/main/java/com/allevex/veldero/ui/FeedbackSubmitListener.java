/*
 * Forwards a click on the feedback submit view to the activity's submitFeedback method, with no
 * checks of its own.
 */
package com.allevex.veldero.ui;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
   final FeedbackActivity activity;
   
   FeedbackSubmitListener(FeedbackActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.submitFeedback();
   }
}
