/*
 * Switches the CopyMgrMainActivity tab host to the tab that matches the checked radio button.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class CopyMgrTabListener implements RadioGroup.OnCheckedChangeListener {
	
	final CopyMgrMainActivity activity;
	
	CopyMgrTabListener(final CopyMgrMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
		// The tags are literal strings such as "R.string.Print", not resource lookups, so they
		// must equal the tags the tab host was built with. Any other checked id leaves the current
		// tab as it is.
		switch (checkedId) {
        case R.id.main_tab_photo_copy:
        	activity.tabHost.setCurrentTabByTag("R.string.PhotoCopy");
            break;
        case R.id.main_tab_copy_record:
        	activity.tabHost.setCurrentTabByTag("R.string.CopyRecord");
            break;
        case R.id.main_tab_Print:
        	activity.tabHost.setCurrentTabByTag("R.string.Print");
            break;
        case R.id.main_tab_more:
        	activity.tabHost.setCurrentTabByTag("R.string.more");
            break;
        default:
            break;
        }
	}
}
