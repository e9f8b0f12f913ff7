/*
 * Switches RecordMgrMainActivity's tab host to the tab that matches the checked radio button.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class RecordMgrTabListener implements RadioGroup.OnCheckedChangeListener {

	final RecordMgrMainActivity activity;
	
	RecordMgrTabListener(RecordMgrMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tags are literal strings, not resource lookups, so they must equal the tags the tabs
		// were added with. An unknown checkedId falls to default and leaves the current tab
		// unchanged.
		switch (checkedId) {
		case R.id.main_tab_record_store:
			activity.tabHost.setCurrentTabByTag("R.string.recordStore");
			break;
		case R.id.main_tab_record_review:
			activity.tabHost.setCurrentTabByTag("R.string.recordReview");
			break;
		case R.id.main_tab_more:
			activity.tabHost.setCurrentTabByTag("R.string.more");
			break;
		default:
			break;
		}
	}

}
