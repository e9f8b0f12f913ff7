/*
 * Closes the enterprise info screen by finishing the activity it holds whenever the attached view
 * is clicked.
 */
package com.allevex.veldero.ui;

import android.view.View;

class EnterpriseInfoCloseListener implements View.OnClickListener {
   final EnterpriseInfoActivity activity;
   
   EnterpriseInfoCloseListener(EnterpriseInfoActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
