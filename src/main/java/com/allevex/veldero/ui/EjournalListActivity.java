/*
 * Starts ReadEjournalListTask as soon as the list adapter is in place, and shows the progress view
 * while loading. A tapped row is taken from the adapter as a MessageInfo and its url is passed to
 * EjournalActivity as the url extra. formatTime is package-visible for the adapter.
 */
package com.allevex.veldero.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldero.app.R;
import com.allevex.veldero.provider.MessageInfo;

import java.util.Date;

/**
 * List of the e-journal messages from ServerApi.queryMessageHistory; a tapped row opens its url in
 * EjournalActivity.
 */
public class EjournalListActivity extends ListActivity {
	View loadingView = null;

	final String formatTime(long time) {
		// Uses the device's locale date format, so the date appears without a time; time is in
		// epoch milliseconds.
		return android.text.format.DateFormat.getDateFormat(this).format(new Date(time));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_journal_list);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.title_e_journal);
		Button homeButton = (Button) findViewById(R.id.id_navigation_bar_home);
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(new EjournalListHomeListener(this));
		loadingView = findViewById(R.id.progressBar1);

		setListAdapter(new EjournalListAdapter(this, this));
		// The adapter is set before the task starts.
		new ReadEjournalListTask(this).execute();
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		// position indexes the adapter, so the cast holds only if its items are MessageInfo.
		MessageInfo item = (MessageInfo) getListAdapter().getItem(position);
		Intent intent = new Intent(this, EjournalActivity.class);
		// url is an empty string when the message had none in the reply.
		intent.putExtra("url", item.url);
		startActivity(intent);
	}
}
