/*
 * Security evaluation tab. An ID check runs FetchRecordTask while a worker thread in
 * animateLoading sweeps the meter, waits for the query and posts its code to ScoreResultHandler,
 * which tracks retries in retryCount. A logged-in user's full evaluation drains the checklist
 * through drainHandler, queries the score with FetchScoreTask and animates the meter through
 * meterHandler and updownProgressBar. The static fields are shared by all instances, and
 * shareResultHandler together with the Weibo listener carries the share flow. onCreate creates
 * every handler before starting its query tasks.
 */
package com.allevex.veldero.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;
import com.weibo.sdk.android.Authorizer;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tuxian: 身份信息安全评测页面，SecurityEvalMainActivity的第一个Tab。
 * Anyone can check an ID number's safe index; a logged-in user can run the full evaluation,
 * which drains a checklist, shows the safe score with its reminders and saves the score.
 */
public class Tuxian extends Activity {
	/** The score the meter climbs to (ProgressTickerThread). */
	static int targetScore;
	/** Set when the user leaves the evaluation tab or starts a share. */
	static boolean isCheckRunning;
	/** The Weibo token of the last authorisation. */
	static Oauth2AccessToken weiboAuth;

	EditText idtagNoInput;
	TextView scoreText;
	TextView statusText;
	Button regButton;
	ProgressBar updownProgressBar;
	View loadingBar;
	FuelGaugeView meterView;
	ListView listView;
	private TextView leakCountText;
	private TextView orderStatusText;

	/** The ID number being checked, and the result code of its safe-index query. */
	String idNumber;
	/**
	 * animateLoading also sets this to -90 when waiting for the query fails.
	 */
	int indexResult;
	/** Result code of the safe-score query. */
	int scoreResult;
	/** Retries of a safe-index query that answered 0; ScoreResultHandler counts them. */
	int retryCount;
	/** The meter sweeps down from progressTarget while loading, and up through stage to the score. */
	int progressTarget = 80;
	int stage = 1;
	int progressStart;
	int progressEnd;
	int progressSteps;
	final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/** Meter ticks 0/1 (FuelAnimationHandler). */
	Handler meterHandler;
	/** Checklist drain 0x12/0x13 (TuxianProgressHandler). */
	Handler drainHandler;
	/** Share results 0/1 (TuxianMessageHandler). */
	Handler shareResultHandler;
	private Handler scoreHandler;
	/**
	 * volatile because loadNoticeCount assigns it and animateLoading reads it on a worker thread,
	 * so that thread sees the newest task.
	 */
	private volatile FetchRecordTask fetchTask;
	Message message;
	ProgressDialog progressDialog;

	List<Map<String, String>> items;
	int itemCount;
	TxListAdapter listAdapter;

	void showToast(String info) {
		Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** The checklist an evaluation drains, one row per check. */
	List<Map<String, String>> buildMenuItems() {
		// One map per entry of the tuxian_checklist array, holding only a "title" key. An empty
		// array gives an empty list and an itemCount of 0.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String title : getResources().getStringArray(R.array.tuxian_checklist)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", title);
			list.add(map);
		}
		return list;
	}

	/** Starts the safe-index query of the ID number in idNumber. */
	void loadNoticeCount() {
		fetchTask = new FetchRecordTask(this);
		fetchTask.execute();
	}

	/**
	 * Runs on a worker thread (IdCheckThread, ScoreRetryThread): sweeps the meter down while the safe
	 * index loads, then hands indexResult to ScoreResultHandler. A retry (retryCount above 0) queries
	 * again.
	 */
	void animateLoading() {
		// On a retry the query is started again here, before the sweep, so the wait below covers
		// the new task.
		if (retryCount > 0) {
			loadNoticeCount();
		}
		// The sweep always restarts from 80, whatever value a previous run left behind.
		progressTarget = 80;
		Thread sweep = new ProgressAnimThread(this);
		sweep.start();
		try {
			// join blocks this worker until the sweep thread ends, and get then blocks until the
			// query task finishes, so the message below is sent only after both.
			sweep.join();
			if (fetchTask != null) {
				fetchTask.get();
			}
		} catch (Exception e) {
			// An interrupt and a failed task both end up here and become the -90 code.
			indexResult = -90;
		}
		// Sent in every case, so ScoreResultHandler runs once for each loading pass.
		scoreHandler.sendEmptyMessage(0);
	}

	/** Starts the safe-score query of the logged-in user. */
	void loadStats() {
		// Reset first, so the previous query's code is not left in place while the new one runs.
		scoreResult = 0;
		new FetchScoreTask(this).execute();
	}

	/** Moves updownProgressBar from progressStart to progressEnd. */
	void animateProgress() {
		// Animates the bar's progress property through setProgress; the duration is progressSteps
		// times 10 ms, so 50 steps take 500 ms.
		ObjectAnimator.ofInt(updownProgressBar, "progress", progressStart, progressEnd)
				.setDuration(progressSteps * 10L).start();
	}

	void refreshLeakCounts() {
		GuardPrefs prefs = GuardPrefs.getInstance();
		// The placeholders of tuxian_leak_counts are filled in this order: ID number leaks, notice
		// leaks, loss reports.
		leakCountText.setText(getString(R.string.tuxian_leak_counts, prefs.getIdNumberLeakNum(),
				prefs.getNoticeLeakNum(), prefs.getLossReportNum()));
	}

	void refreshOrderStatus() {
		GuardPrefs prefs = GuardPrefs.getInstance();
		// Each subscription shows one of two labels, ordered or not ordered, with leak notices
		// first and verification notices second.
		orderStatusText.setText(getString(R.string.tuxian_order_status, prefs.isLeakNoti() ? "已订购" : "未订购",
				prefs.isVerifyNoti() ? "已订购" : "未订购"));
	}

	/** Authorises with Weibo; WeiboAuthListener then shares. */
	void startOAuth() {
		Authorizer.authorize(this, new WeiboAuthListener(this));
	}

	/** Opens the security evaluation details: leak totals, own counts and subscriptions. */
	void evaluateSecurity() {
		startActivity(new Intent(this, SecurityEvalActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuxian);

		TextView title = (TextView) findViewById(R.id.navigation_bar_title);
		title.setText(getResources().getString(R.string.securityEval));
		Button home = (Button) findViewById(R.id.id_navigation_bar_home);
		home.setText(R.string.home);
		home.setOnClickListener(new TuxianHomeClickListener(this));
		Button share = (Button) findViewById(R.id.navigation_right);
		share.setText(R.string.tuxian_share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(new TuxianShareClickListener(this));
		loadingBar = findViewById(R.id.progressBar1);

		meterView = (FuelGaugeView) findViewById(R.id.tuxian_meter);
		scoreText = (TextView) findViewById(R.id.tuxian_score);
		statusText = (TextView) findViewById(R.id.tuxian_status);
		updownProgressBar = (ProgressBar) findViewById(R.id.tuxian_progress);
		listView = (ListView) findViewById(R.id.tuxian_list);
		idtagNoInput = (EditText) findViewById(R.id.tuxian_id_input);
		findViewById(R.id.tuxian_check).setOnClickListener(new TuxianCheckIdClickListener(this));
		findViewById(R.id.tuxian_clear).setOnClickListener(new ClearInputListener(this));
		regButton = (Button) findViewById(R.id.reg_button);
		regButton.setOnClickListener(new TuxianEvalClickListener(this));
		leakCountText = (TextView) findViewById(R.id.tuxian_leak_link);
		leakCountText.setOnClickListener(new OpenLeakProtectListener(this));
		orderStatusText = (TextView) findViewById(R.id.tuxian_order_link);
		orderStatusText.setOnClickListener(new OpenSubServiceListener(this));

		// All four handlers are created here on the UI thread, so their messages run on it, and
		// they exist before any task started below can post to them.
		meterHandler = new FuelAnimationHandler(this);
		drainHandler = new TuxianProgressHandler(this);
		shareResultHandler = new TuxianMessageHandler(this);
		scoreHandler = new ScoreResultHandler(this);

		// The first evaluation drains these as they are.
		items = buildMenuItems();
		itemCount = items.size();
		// The meter starts at progressTarget, 80, the same point from which animateLoading's sweep
		// begins.
		meterView.setCurrentFuel(Float.valueOf(progressTarget));

		// Logged out, the button offers to log in, and shows only after an ID check.
		boolean loggedIn = ServerApi.getInstance().loggedIn;
		regButton.setText(loggedIn ? R.string.tuxian_evaluate : R.string.tuxian_login_evaluate);
		regButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// Only a logged-in user triggers the safe-number and order-relation queries; when logged
		// out, neither text link is refreshed here.
		if (loggedIn) {
			new SafeNumQueryTask(this).execute();
			new OrderRelationQueryTask(this).execute();
		}
	}
}
