/*
 * List screen of past verification records, loaded only for a logged-in ServerApi user. onCreate
 * wires the navigation buttons, clears the ServerApi check history and installs a
 * VerifyHistoryAdapter, then either loads the records or opens LoginActivity. onResume repeats the
 * login check every time the screen comes back and reloads the adapter. loadRecords starts
 * VerifyHistoryTask, and the loading flag guards it against starting twice.
 */
package com.allevex.veldero.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 已验证ID
 * 
 */
public class VerifiedHistoryActivity extends ListActivity {
	private Button refreshButton = null;
	ProgressBar progressBar = null;
	TextView statusText = null;

	/**
	 * Set by loadRecords and never cleared in this class, so a further load can start only after
	 * the flag is set back to false.
	 */
	boolean loading = false;

	final void loadRecords() {
		if (!loading) {
			loading = true;
			showStatus("正在读取验证记录，请稍候...");
			new VerifyHistoryTask(this).execute();
		}
	}

	void showStatus(String status) {
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(status);
	}

	private Date getTodayMidnight() {
		Calendar calen = new GregorianCalendar();
		calen.set(Calendar.HOUR_OF_DAY, 0);
		calen.set(Calendar.MINUTE, 0);
		calen.set(Calendar.SECOND, 0);
		calen.set(Calendar.MILLISECOND, 0);
		return calen.getTime();
	}

	private DateFormat dateFormat;
	private DateFormat timeFormat;

	public String formatRecordTime(long timeMiliSecond) {
		Date recordTime = new Date(timeMiliSecond);
		// Records from before today's local midnight show their date, and later ones show only the
		// time; for example, 23:30 yesterday prints as a date and 00:05 today prints as a time.
		if (recordTime.before(getTodayMidnight())) {
			return dateFormat.format(recordTime);
		}
		return timeFormat.format(recordTime);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verified_history_activity);

		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(this.getResources().getString(R.string.verify_history));

		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.home);
		backButton.setOnClickListener(new VerifiedHistoryHomeListener(this));

		refreshButton = (Button) findViewById(R.id.navigation_right);
		refreshButton.setText(R.string.refresh);
		// The refresh button is made visible only for a logged-in user; otherwise its first
		// visibility comes from the layout.
		if (ServerApi.getInstance().loggedIn) {
			refreshButton.setVisibility(View.VISIBLE);
		}
		refreshButton.setOnClickListener(new RefreshHistoryListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		statusText = (TextView) findViewById(R.id.id_verify_history_status);

		dateFormat = android.text.format.DateFormat.getDateFormat(this);
		timeFormat = android.text.format.DateFormat.getTimeFormat(this);

		// 加入列表
		ServerApi.getInstance().clearCheckHistory();
		setListAdapter(new VerifyHistoryAdapter(this, this));
		// onResume follows onCreate, so a logged-in user reaches loadRecords twice; the loading
		// flag turns the second call into a no-op while the first load is still marked as running.
		if (ServerApi.getInstance().loggedIn) {
			loadRecords();
		} else {
			showStatus("身份通用户可以查看验证记录，请登录...");
			Toast.makeText(this, "只有身份通用户可以查看验证记录，请登录。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// do nothing.
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ServerApi.getInstance().loggedIn) {
			refreshButton.setVisibility(View.VISIBLE);
			loadRecords();
		} else {
			refreshButton.setVisibility(View.GONE);
			showStatus("身份通用户可以查看验证记录，请登录...");
		}
		// The formats are read again on every resume, so a change to the system date or time
		// settings shows up on return.
		dateFormat = android.text.format.DateFormat.getDateFormat(this);
		timeFormat = android.text.format.DateFormat.getTimeFormat(this);
		VerifyHistoryAdapter adapter = (VerifyHistoryAdapter) getListAdapter();
		adapter.reload();
	}

}
