/*
 * Maps each checked radio button of the IdVerifyMainActivity tab bar to a tab of its tabHost.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class IdVerifyTabListener implements RadioGroup.OnCheckedChangeListener {

	final IdVerifyMainActivity activity;

	IdVerifyTabListener(IdVerifyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// Tags are literal strings such as "R.string.more", not resolved resources, so they must
		// equal the tags the tabs were added with; an unmatched id changes nothing.
		switch (checkId) {
		case R.id.main_tab_id_verification:
			activity.tabHost.setCurrentTabByTag("R.string.idVerification");
			break;
		case R.id.main_tab_verification_history:
			activity.tabHost.setCurrentTabByTag("R.string.verify_history");
			break;
		case R.id.main_tab_more:
			activity.tabHost.setCurrentTabByTag("R.string.more");
			break;
		}
	}
}
