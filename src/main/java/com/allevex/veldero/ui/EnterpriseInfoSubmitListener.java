/*
 * Handles the enterprise info submit click. A logged-in user's data goes to the activity's submit
 * method; otherwise a short toast asks for login and LoginActivity is started.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

    class EnterpriseInfoSubmitListener implements View.OnClickListener {
       final EnterpriseInfoActivity activity;
       
       EnterpriseInfoSubmitListener(EnterpriseInfoActivity activity) {
          this.activity = activity;
       }
       
       @Override
       public void onClick(View v) {
          // The login flag is read at click time, so a later login takes effect on the next tap.
          if (ServerApi.getInstance().loggedIn) {
             activity.submitEnterpriseInfo();
          } else {
             String text = "身份通用户可升级为企业用户，请登录。";
             Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
             
             Intent intent = new Intent(activity, LoginActivity.class);
             activity.startActivity(intent);
          }
       }
    }
