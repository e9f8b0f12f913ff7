/*
 * Adds four tabs, each hosting its own activity through an intent; the order of the addTab calls
 * fixes the tab indices 0 to 3. The photocopy tab is shown first. A RadioGroup outside the tab
 * widget switches tabs through CopyMgrTabListener, and the activity registers itself with the
 * application object.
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
 * Tab container for the photocopy, copy record, print and more screens. The tags are the literal
 * strings CopyMgrTabListener switches to.
 */
public class CopyMgrMainActivity extends TabActivity {
    TabHost tabHost;

    private void addTab(String tag, Class<?> cls) {
        Intent intent = new Intent().setClass(this, cls);
        // The same string serves as both tag and indicator label, so changing one changes both and
        // must still match CopyMgrTabListener.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_mgr_main);

        tabHost = getTabHost();
        addTab("R.string.PhotoCopy", PhotoCopyActivity.class);
        addTab("R.string.CopyRecord", CopyRecordActivity.class);
        addTab("R.string.Print", PrintActivity.class);
        addTab("R.string.more", MoreActivity.class);
        // Index 0 is the photocopy tab, the first one added.
        tabHost.setCurrentTab(0);

        RadioGroup group = (RadioGroup) findViewById(R.id.main_tab_group_copy);
        group.setOnCheckedChangeListener(new CopyMgrTabListener(this));

        ((MyApplication) getApplication()).registerActivity(this);
    }
}
