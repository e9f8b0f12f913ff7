/*
 * Guards the leaksCheckBox of SubSrvActivity. A click from a user who is not logged in, or who has
 * no email set in ServerApi, is undone and a toast is shown; only the not-logged-in case also
 * opens LoginActivity.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

class LeakOrder2ToggleListener implements View.OnClickListener {
	final SubSrvActivity activity;
	LeakOrder2ToggleListener(SubSrvActivity activity){
        this.activity = activity;
    }
	public void onClick(View v)
    {
		if(!ServerApi.getInstance().loggedIn)
		{
			// By the time onClick runs the checkbox has already toggled itself, so forcing it
			// false undoes the click.
			activity.leaksCheckBox.setChecked(false);
			Toast.makeText(activity, "只有身份通用户可以订购本服务，请登录。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		else if(ServerApi.getInstance().emailMissing)
		{
			activity.leaksCheckBox.setChecked(false);
			Toast.makeText(activity, "未设置邮箱，无法订阅。", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			if(!activity.leaksCheckBox.isChecked())
			{
				activity.leaksCheckBox.setChecked(false);
			}
			else
			{
				activity.leaksCheckBox.setChecked(true);
			}
		}
    }
}
