/*
 * Guards serviceCheckBox of SubSrvActivity. When ServerApi has no login, the click is reverted by
 * forcing the box unchecked, a toast asks for a login and LoginActivity opens. Otherwise the
 * checked state the click produced is left in place.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class ServiceOrderToggleListener implements View.OnClickListener {
	final SubSrvActivity activity;
	ServiceOrderToggleListener(SubSrvActivity activity){
        this.activity = activity;
    }
	public void onClick(View v)
    {
		if(!ServerApi.getInstance().loggedIn)
		{
			activity.serviceCheckBox.setChecked(false);
			Toast.makeText(activity, "只有身份通用户可以订购本服务，请登录。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		else
		{
			if(!activity.serviceCheckBox.isChecked())
			{
				activity.serviceCheckBox.setChecked(false);
			}
			else
			{
				activity.serviceCheckBox.setChecked(true);
			}
		}
    }
}
