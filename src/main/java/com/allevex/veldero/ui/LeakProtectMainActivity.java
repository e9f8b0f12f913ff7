/*
 * Tab host for the leak protection section, with four tabs that each run their own activity from
 * an explicit intent: leak query, leak notice history, subscription and more. A RadioGroup drives
 * switching through LeakProtectTabListener, and the query tab opens first. The activity registers
 * itself with MyApplication.
 */
package com.allevex.veldero.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.veldero.app.MyApplication;
import com.veldero.app.R;

/**
 * Tab container for the leak query, leak notice history, subscription and more screens.
 */
public class LeakProtectMainActivity extends TabActivity {
	TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leak_protect_main);

		tabHost = getTabHost();

		// The tags are the literal strings LeakProtectTabListener switches to.
		{
			Intent intent = new Intent().setClass(this, LeakQueryActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.idLeakQuery")
					.setIndicator("R.string.idLeakQuery")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
			// LeakNotifyActivity reloads its list on every resume, so switching back to this tab
			// shows notices pushed in between.
			Intent intent = new Intent().setClass(this, LeakNotifyActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.title_activity_leak_notify")
					.setIndicator("R.string.title_activity_leak_notify")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
			// This tab hosts SubSrvActivity, whose checkboxes the LeakOrder and ServiceOrder
			// toggle listeners act on.
			Intent intent = new Intent().setClass(this, SubSrvActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.subscribe")
					.setIndicator("R.string.subscribe")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
			Intent intent = new Intent().setClass(this, MoreActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.more")
					.setIndicator("R.string.more")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		tabHost.setCurrentTab(0);

		RadioGroup group = (RadioGroup) this.findViewById(R.id.main_tab_group_leak);
		group.setOnCheckedChangeListener(new LeakProtectTabListener(this));

		((MyApplication) getApplication()).registerActivity(this);
	}
}
