/*
 * Builds a four-tab screen on TabActivity. Each tab runs a child activity from an explicit Intent:
 * verification notices, check history, subscriptions and more. Each tab uses the same literal
 * string as both its tag and its indicator. The first tab is selected at start, and a RadioGroup
 * in the layout switches tabs through a TabCheckListener that is given this activity. Last, the
 * activity registers itself with the application object.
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
 * Tab container for the identity usage counts, check notice history, subscription and more screens.
 */
public class UsageMainActivity extends TabActivity {
	TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set before getTabHost(), so the host is taken from usage_main rather
		// than from a default layout.
		setContentView(R.layout.usage_main);

		tabHost = getTabHost();

		// The tags are the literal strings TabCheckListener switches to.
		{
			Intent intent = new Intent().setClass(this, VerifyNotifyActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.idVerifiedNotify")
					.setIndicator("R.string.idVerifiedNotify")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
			Intent intent = new Intent().setClass(this, CheckHistoryActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.notifyHistory")
					.setIndicator("R.string.notifyHistory")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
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
		// Index 0 is the first tab added, the verification notice tab.
		tabHost.setCurrentTab(0);

		// If the layout lacks this id, findViewById returns null and the next line throws.
		RadioGroup group = (RadioGroup) this.findViewById(R.id.main_tab_group_usage);
		group.setOnCheckedChangeListener(new TabCheckListener(this));

		((MyApplication) getApplication()).registerActivity(this);
	}
}
