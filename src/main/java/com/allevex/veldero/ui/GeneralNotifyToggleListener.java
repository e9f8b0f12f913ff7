/*
 * Click handler for the general notification box. It leaves the box in the state the click gave it
 * and makes no login check and no server call.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.view.View.OnClickListener;

class GeneralNotifyToggleListener implements OnClickListener {

	final SubSrvActivity activity;
	
	GeneralNotifyToggleListener(final SubSrvActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
                        if(!activity.generallCheckBox.isChecked()){
                            activity.generallCheckBox.setChecked(false);
                            }else {
                                    activity.generallCheckBox.setChecked(true);
                            }
	}
}
