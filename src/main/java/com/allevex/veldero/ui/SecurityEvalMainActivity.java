/*
 * Builds a three-tab container in which each tab starts its own activity through an explicit
 * Intent: Tuxian, SubSrvActivity and MoreActivity, in that order. The tabs are added in sequence,
 * so the index used by setCurrentTab follows this order. A RadioGroup in the layout is wired to
 * MainTabCheckListener to switch between tabs. The activity then registers itself with
 * MyApplication.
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
 * 
 * SecurityEvalMainActivity: 侦测Activity。
 * 便于用户对下级页面进行切换。
 *
 */
public class SecurityEvalMainActivity extends TabActivity {

	TabHost tabHost;

	/**
	 * 在Activity第一次被创建时调用的函数。
	 * 创建出一些特定的下级页面，并加入到TabHost之中。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_eval_main);
		tabHost = getTabHost();

		// Tab for First
		Intent firstIntent = new Intent().setClass(this, Tuxian.class);
		// This becomes index 0, the tab selected by default below.
		TabHost.TabSpec firstTabSpec = tabHost
				.newTabSpec("R.string.securityEval")
				.setIndicator("R.string.securityEval").setContent(	
						firstIntent);
		// tab必须被添加到TabHost中
		tabHost.addTab(firstTabSpec);

		// Tab for Second
		Intent secondIntent = new Intent().setClass(this, SubSrvActivity.class);
		// 设置第二个Tab的名称，以及被触发后要显示的内容
		TabHost.TabSpec secondTabSpec = tabHost.newTabSpec("R.string.subscribe").setIndicator(
				"R.string.subscribe").setContent(secondIntent);
		// tab必须被添加到TabHost中
		tabHost.addTab(secondTabSpec);

		// Tab for Third
		Intent thirdIntent = new Intent().setClass(this, MoreActivity.class);
		// Added third, so it has index 2.
		TabHost.TabSpec thirdTabSpec = tabHost
				.newTabSpec("R.string.more")
				.setIndicator("R.string.more").setContent(
						thirdIntent);
		// tab必须被添加到TabHost中
		tabHost.addTab(thirdTabSpec);

		// 默认显示第一个Tab
		tabHost.setCurrentTab(0);
		
		// Choosing a radio button is handled by MainTabCheckListener, which is given this
		// activity.
		RadioGroup mainTab = (RadioGroup) findViewById(R.id.main_tab_group);
        mainTab.setOnCheckedChangeListener(new MainTabCheckListener(this));
        
        // The cast requires the application class to be MyApplication; any other application class
        // would throw ClassCastException here.
        MyApplication app = (MyApplication) this.getApplication();
        app.registerActivity(this);
	}

}
