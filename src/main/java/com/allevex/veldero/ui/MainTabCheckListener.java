/*
 * Switches SecurityEvalMainActivity's tab host to match the selected radio button. It sets
 * Tuxian.isCheckRunning whenever the subscribe or more tab is chosen; choosing the evaluation tab
 * leaves the flag unchanged, and unknown ids do nothing.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SecurityEvalMainActivity activity;
	
	MainTabCheckListener(final SecurityEvalMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_secu_eval:
			// The tag is the literal text "R.string.securityEval", not a resource lookup, so it
			// has to equal the tag the tab was added under.
			activity.tabHost.setCurrentTabByTag("R.string.securityEval");
			break;

		case R.id.main_tab_subscribe:			
			// Global flag set before switching away from the evaluation tab
			Tuxian.isCheckRunning = true;
			activity.tabHost.setCurrentTabByTag("R.string.subscribe");
			break;

		case R.id.main_tab_more:
			Tuxian.isCheckRunning = true;
			activity.tabHost.setCurrentTabByTag("R.string.more");
			break;
		}
	}
}
