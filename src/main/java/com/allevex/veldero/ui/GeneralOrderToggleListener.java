/*
 * Click handler for the generalCheckBox subscription box on SubSrvActivity. loggedIn is tested
 * before emailMissing, so a logged-out user is sent to log in even if the email is also missing.
 * The clicked state stands only when both checks pass.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class GeneralOrderToggleListener implements OnClickListener {
	final SubSrvActivity activity;
	
	GeneralOrderToggleListener(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
                            if(!ServerApi.getInstance().loggedIn){
                            	// The logged-out branch unchecks the box and opens LoginActivity;
                            	// without an email the box is unchecked and a toast shown.
                            	activity.generalCheckBox.setChecked(false);
                                Toast.makeText(activity, "只有身份通用户可以订购本服务，请登录。", Toast.LENGTH_SHORT).show();
                    	    	Intent intent = new Intent(activity, LoginActivity.class);
                    	    	activity.startActivity(intent);
                            } else if (ServerApi.getInstance().emailMissing) {
                            	activity.generalCheckBox.setChecked(false);
                            	Toast.makeText(activity, "未设置邮箱，无法订阅。", Toast.LENGTH_SHORT).show();
                            }else{
                                  // Both checks passed, so the box keeps the click's state.
                                  // SubscribeOrderSubmitTask later reads it to set bit 13 of the
                                  // order mask.
                                  if(activity.generalCheckBox.isChecked()){
                                  activity.generalCheckBox.setChecked(true);
                                  }else {
                                  activity.generalCheckBox.setChecked(false);
                                  }
                        	   }
	}
}
