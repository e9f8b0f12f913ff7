/*
 * Maps the checked bottom-tab radio button to a tab of the LostReportMainActivity TabHost; ids not
 * listed are ignored.
 */
package com.allevex.veldero.ui;

import android.widget.RadioGroup;

import com.veldero.app.R;

class LostReportTabChangeListener  implements RadioGroup.OnCheckedChangeListener {

	final LostReportMainActivity activity;
	
	LostReportTabChangeListener(final LostReportMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // setCurrentTabByTag matches tag strings, so these literal texts must equal the tags the
        // tabs were added under.
        switch (checkedId) {
        case R.id.main_tab_cancel_lost:
        	activity.tabHost.setCurrentTabByTag("R.string.cancelLostReport");
            break;
        case R.id.main_tab_lost_report:
        	activity.tabHost.setCurrentTabByTag("R.string.idLostReport");
            break;
        case R.id.main_tab_more:
        	activity.tabHost.setCurrentTabByTag("R.string.more");
            break;
        default:
            break;
        }
	}

}
