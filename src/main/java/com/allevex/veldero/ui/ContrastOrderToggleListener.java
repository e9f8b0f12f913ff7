/*
 * Click handler for the first contrast checkbox on SubSrvActivity. Logged-out users have the box
 * cleared and are sent to LoginActivity, while logged-in users keep the toggled state; there is no
 * email check.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class ContrastOrderToggleListener implements OnClickListener {
	final SubSrvActivity activity;
	
	ContrastOrderToggleListener(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
                            if(!ServerApi.getInstance().loggedIn){
                            	// Undoes the click's toggle before the toast is shown and the
                            	// login screen started.
                            	activity.contrastCheckBox.setChecked(false);
                                            Toast.makeText(activity, "只有身份通用户可以订购本服务，请登录。", Toast.LENGTH_SHORT).show();
                                	    	Intent intent = new Intent(activity, LoginActivity.class);
                                	    	activity.startActivity(intent);
                        	   }else{
                                  // No request is sent here. SubscribeOrderSubmitTask later reads
                                  // this box and sets bit 4 (value 16) of its order mask.
                                  if(activity.contrastCheckBox.isChecked()){
                                  activity.contrastCheckBox.setChecked(true);
                                  }else {
                                  activity.contrastCheckBox.setChecked(false);
                                  }
                        	   }
	}
}
