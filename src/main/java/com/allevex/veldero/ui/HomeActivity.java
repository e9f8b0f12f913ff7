/*
 * Home screen that lays the function icons out as pages of a ScrollLayout, with a PageControlView
 * showing the dots. Taps on every page go through one shared HomeItemClickListener. On creation it
 * also starts the safe-number query, and it starts the login task when auto login is on and an ID
 * tag is saved; onLoginSuccess chains the bind task after that login. showTotalSafeNum fills the
 * totals line from GuardPrefs, and the back key asks the application to finish all activities.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldero.app.GuardPrefs;
import com.veldero.app.MyApplication;
import com.veldero.app.R;

/**
 * 首页：功能图标每页四个，左右滑动翻页，点击图标进入对应功能。
 */
public class HomeActivity extends Activity {

	/**
	 * 首页功能图标，按显示顺序排列；HomeItemClickListener 按图标决定打开哪个页面。
	 */
	static int[] funcIcons = { R.drawable.saft_evaluation, R.drawable.id_leak_query,
			R.drawable.id_usage_notification, R.drawable.id_verification, R.drawable.record_mgr,
			R.drawable.lost_report, R.drawable.e_journal, R.drawable.copymgr,
			R.drawable.real_namecard, R.drawable.more };

	ProgressBar progressBar;
	int screenWidth;
	PageControlView pageView;
	ScrollLayout scrollLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// The grid adapters size their icons from the screen width, so it is read before they are built.
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		scrollLayout = (ScrollLayout) findViewById(R.id.home_scroll_layout);
		HomeItemClickListener clickListener = new HomeItemClickListener(this);
		// Each group of four icons, including a partial last group, gets one GridView page. With
		// ten icons the test passes for pages 0, 1 and 2 (0, 4 and 8 are below 10) and stops at 3,
		// so the last page holds icons 8 and 9. Every adapter receives the whole array and its own
		// page index.
		for (int page = 0; page * 4 < funcIcons.length; page++) {
			GridView grid = new GridView(this);
			grid.setNumColumns(2);
			grid.setAdapter(new HomeImageGridAdapter(this, this, funcIcons, page));
			grid.setOnItemClickListener(clickListener);
			scrollLayout.addView(grid);
		}
		// The dots count the pages once, so they are bound after all pages are added.
		pageView = (PageControlView) findViewById(R.id.home_page_control);
		pageView.bindScrollLayout(scrollLayout);

		((MyApplication) getApplication()).registerActivity(this);

		new HomeSafeNumTask(this).execute();
		// Both conditions are needed: an empty saved ID tag skips the login even when auto login
		// is on.
		if (GuardPrefs.getInstance().isAutoLogin()
				&& !TextUtils.isEmpty(GuardPrefs.getInstance().getIdTagNo())) {
			new HomeLoginTask(this).execute();
		}
	}

	/**
	 * 登录成功后绑定设备与帐号。
	 */
	void onLoginSuccess() {
		new HomeBindTask(this).execute();
	}

	/**
	 * 显示全网累计的挂失、泄漏与核查次数。
	 */
	void showTotalSafeNum() {
		GuardPrefs prefs = GuardPrefs.getInstance();
		TextView totalView = (TextView) findViewById(R.id.home_total_safe_num);
		totalView.setText(getString(R.string.home_total_safe_num, prefs.getTotalLossReportNum(),
				prefs.getTotalIdNumberLeakNum(), prefs.getTotalNoticeLeakNum(), prefs.getTotalIdCheckNum()));
	}

	/**
	 * 在首页按返回键即退出程序。
	 */
	@Override
	public void onBackPressed() {
		((MyApplication) getApplication()).finishAllActivities();
	}
}
