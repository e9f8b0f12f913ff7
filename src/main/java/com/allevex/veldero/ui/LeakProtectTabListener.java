/*
 * Switches the LeakProtectMainActivity tabHost to the tab that matches the checked button of its
 * four-button tab bar.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class LeakProtectTabListener implements RadioGroup.OnCheckedChangeListener {
	
	final LeakProtectMainActivity activity;

	LeakProtectTabListener(LeakProtectMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// Tags are literal strings, not resolved resources, so they must equal the tags the tabs
		// were created with; an unmatched id leaves the current tab showing.
		switch (checkId) {
		case R.id.main_tab_verified_notify:
			activity.tabHost.setCurrentTabByTag("R.string.idLeakQuery");
			break;
		case R.id.main_tab_notify_his:
			activity.tabHost.setCurrentTabByTag("R.string.title_activity_leak_notify");
			break;
		case R.id.main_tab_subscribe:
			activity.tabHost.setCurrentTabByTag("R.string.subscribe");
			break;
		case R.id.main_tab_more:
			activity.tabHost.setCurrentTabByTag("R.string.more");
			break;
		}
	}
}
