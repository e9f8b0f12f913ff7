/*
 * Hosts three tabs, each an activity started from an intent: lost report, cancel lost report, and
 * the "more" menu. The first tab is selected at start. Changes to the radio group in the layout
 * are handled by LostReportTabChangeListener, and the activity registers itself with
 * MyApplication.
 */
package com.allevex.veldero.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.veldero.app.MyApplication;
import com.veldero.app.R;

public class LostReportMainActivity extends TabActivity {
	TabHost tabHost;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_report_main);
		tabHost = this.getTabHost();
		
		// set tab 1
		Intent lostIntent = new Intent().setClass(this, LostReportActivity.class);
		TabSpec lostSpec = tabHost.newTabSpec("R.string.idLostReport").setIndicator("R.string.idLostReport").setContent(lostIntent);
		tabHost.addTab(lostSpec);
		//set tab 2
		Intent cancelIntent = new Intent().setClass(this, CancelLostReportActivity.class);
		TabSpec cancelSpec = tabHost.newTabSpec("R.string.cancelLostReport").setIndicator("R.string.cancelLostReport").setContent(cancelIntent);
		tabHost.addTab(cancelSpec);
		
		//set tab 3
		Intent moreIntent = new Intent().setClass(this, MoreActivity.class);
		TabSpec moreSpec = tabHost.newTabSpec("R.string.more").setIndicator("R.string.more").setContent(moreIntent);
		tabHost.addTab(moreSpec);
		
		// Opens on the first tab, the lost report screen.
		tabHost.setCurrentTab(0);
		
		RadioGroup group = (RadioGroup) this.findViewById(R.id.main_tab_group7);
		
		group.setOnCheckedChangeListener(new LostReportTabChangeListener(this));
		MyApplication app = (MyApplication)getApplication();
		// Registers this activity with the application object.
		app.registerActivity(this);
	}
}
