/*
 * Finishes the function guide activity it holds when the view it listens on is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class FunctionGuideCloseListener implements View.OnClickListener {
   final FunctionGuideActivity activity;
   
   FunctionGuideCloseListener(FunctionGuideActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
