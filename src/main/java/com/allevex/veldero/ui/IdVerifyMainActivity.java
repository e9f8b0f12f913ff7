/*
 * Tab host for the verification section. Each tab runs its own activity from an explicit intent,
 * and the first tab is selected at start. A RadioGroup drives switching through
 * IdVerifyTabListener rather than the tab widget. The activity registers itself with
 * MyApplication, as the other section containers do.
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
 * Tab container for the identity verification, verification history and more screens.
 */
public class IdVerifyMainActivity extends TabActivity {
	TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_verify_main);

		tabHost = getTabHost();

		// The tags are the literal strings IdVerifyTabListener switches to.
		{
			Intent intent = new Intent().setClass(this, IdVerifyActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.idVerification")
					.setIndicator("R.string.idVerification")
					.setContent(intent);
			tabHost.addTab(spec);
		}
		{
			Intent intent = new Intent().setClass(this, VerifiedHistoryActivity.class);
			TabHost.TabSpec spec = tabHost.newTabSpec("R.string.verify_history")
					.setIndicator("R.string.verify_history")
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
		// Tab 0, the identity check, is open when the section starts, following the order in which
		// the tabs were added.
		tabHost.setCurrentTab(0);

		RadioGroup group = (RadioGroup) this.findViewById(R.id.main_tab_group_verify);
		group.setOnCheckedChangeListener(new IdVerifyTabListener(this));

		((MyApplication) getApplication()).registerActivity(this);
	}
}
