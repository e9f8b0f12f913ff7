/*
 * Builds the cancel tab from the report layout, adds the inflated comb view into its frame and
 * relabels the action button. The button's listener reaches CancelLossReportTask through
 * cancelReport. The ID field is refilled from the session on every resume, so an edit made before
 * leaving the tab is overwritten on return.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

/**
 * Second tab of LostReportMainActivity: cancels the loss report of the user's own ID card. The one
 * ID input is both inputText (cleared) and cardInput (read by CancelLossReportTask).
 */
public class CancelLostReportActivity extends Activity {
	EditText inputText;
	EditText cardInput;
	ProgressBar progressBar = null;

	final void cancelReport() {
		// A new task is made for each click, since an AsyncTask instance can be executed only
		// once.
		new CancelLossReportTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_report_activity);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.cancel_lost_report);
		Button homeButton = (Button) findViewById(R.id.id_navigation_bar_home);
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(new CancelLostReportHomeClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		View combView = getLayoutInflater().inflate(R.layout.id_lost_report_comb, null);
		LinearLayout frameSwitch = (LinearLayout) findViewById(R.id.lostReportFrameSwitch);
		// The comb view fills the frame in both directions.
		frameSwitch.addView(combView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Button cancelButton = (Button) findViewById(R.id.lost_report_button);
		cancelButton.setText(R.string.cancel_lost_report);
		cancelButton.setOnClickListener(new CancelLostReportListener(this));
		// Both fields hold the same EditText, so clearing inputText also empties what cardInput
		// yields.
		inputText = cardInput = (EditText) findViewById(R.id.search_bar_et);
		View clearButton = findViewById(R.id.search_clear_bt);
		clearButton.setOnClickListener(new CancelLostReportClearClickListener(this));
		// The watcher is given the clear button, not the field.
		cardInput.addTextChangedListener(new LostReportTextWatcher(clearButton));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Like the report tab, the logged-in user's own ID number is filled in.
		if (ServerApi.getInstance().loggedIn) {
			// setText fires the text watcher just as typing does.
			cardInput.setText(ServerApi.getInstance().idCode);
		}
	}
}
