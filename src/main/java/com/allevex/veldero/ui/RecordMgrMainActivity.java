/*
 * Hosts three tabs, record store, record review and a further "more" screen, each backed by its
 * own activity launched through an Intent, and opens on the store tab. A radio group in the layout
 * serves as the visible tab bar, and RecordMgrTabListener receives its selection changes. At the
 * end the activity registers itself with MyApplication.
 */
package com.allevex.veldero.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.veldero.app.MyApplication;
import com.veldero.app.R;

public class RecordMgrMainActivity extends TabActivity {
    TabHost tabHost;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_mgr_main);

        tabHost = getTabHost();

        {
	        // Each block builds one tab, and the order of the addTab calls fixes the indexes: 0 is
	        // the store tab, 1 is review, 2 is more.
	        Intent intent = new Intent().setClass(this, RecordStoreActivity.class);
	        TabHost.TabSpec spec = tabHost.newTabSpec("R.string.recordStore")
	                .setIndicator("R.string.recordStore")
	                .setContent(intent);
	        tabHost.addTab(spec);
        }
        {
	        Intent intent = new Intent().setClass(this, RecordReviewActivity.class);
	        TabHost.TabSpec spec = tabHost.newTabSpec("R.string.recordReview")
	                .setIndicator("R.string.recordReview")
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
        
        // Selects index 0, the RecordStoreActivity tab added first.
        tabHost.setCurrentTab(0);
        
        RadioGroup tabGroup = (RadioGroup) this.findViewById(R.id.main_tab_group5);
        tabGroup.setOnCheckedChangeListener(new RecordMgrTabListener(this));

        ((MyApplication)getApplication()).registerActivity(this);
    }
}
