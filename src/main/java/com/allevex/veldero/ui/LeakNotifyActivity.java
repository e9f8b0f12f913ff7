/*
 * Shows a stored notice history as a plain list. onCreate sets up the title, the home button and
 * the empty view. onResume rebuilds the adapter from history() every time the screen comes back,
 * so notices saved while it was hidden appear. The title, the home listener and the data come only
 * through titleId, homeListener and history, which a subclass can override to reuse this screen.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the leak notices that pushes have added to the history, oldest first.
 * CheckHistoryActivity lists the identity check notices on the same screen.
 */
public class LeakNotifyActivity extends Activity {
	private ListView historyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify_history_activity);

		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(titleId());
		Button homeButton = (Button) findViewById(R.id.id_navigation_bar_home);
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(homeListener());

		historyList = (ListView) findViewById(R.id.notify_history_list);
		historyList.setEmptyView(findViewById(R.id.notify_history_empty));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The history is null while nothing has been pushed.
		List history = history();
		if (history == null) {
			history = new ArrayList();
		}
		// ArrayAdapter shows each element's toString() in a single-line item. An empty list makes
		// the ListView show the empty view set in onCreate.
		historyList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history));
	}

	int titleId() {
		return R.string.title_activity_leak_notify;
	}

	View.OnClickListener homeListener() {
		return new LeakNotifyHomeClickListener(this);
	}

	List history() {
		return GuardPrefs.getInstance().getLeakNotifyHistory();
	}
}
