/*
 * Radio-group listener that switches UsageMainActivity's tabHost to the tab for the checked
 * button: usage, notify history, subscribe or more.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final UsageMainActivity host;

	TabCheckListener(UsageMainActivity host) {
		this.host = host;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tags are literal strings spelled like resource names, not resolved resources, so
		// they must equal the tags the tabs were added with. An unlisted id leaves the tab
		// unchanged.
		switch (checkedId) {
		case R.id.main_tab_usage:
			this.host.tabHost.setCurrentTabByTag("R.string.idVerifiedNotify");
			return;
		case R.id.main_tab_notify_his:
			this.host.tabHost.setCurrentTabByTag("R.string.notifyHistory");
			return;
		case R.id.main_tab_subscribe:
			this.host.tabHost.setCurrentTabByTag("R.string.subscribe");
			return;
		case R.id.main_tab_more:
			this.host.tabHost.setCurrentTabByTag("R.string.more");
			return;
		}
	}
}
