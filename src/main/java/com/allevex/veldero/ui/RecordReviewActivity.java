/*
 * Lists the card-use records that GuardPrefs holds for the selected ID type and reloads them every
 * time the activity resumes. The spinner offers the same id_type_array choices as the store
 * screen, and RecordReviewSpinnerListener handles selection changes. Without a login only a single
 * prompt line is shown.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

import java.util.ArrayList;
import java.util.List;

public class RecordReviewActivity extends Activity {

	private ListView recordList = null;
	String currentIdType = null;
	ArrayAdapter idTypeAdapter;

	// Shows the stored records newest first, or a hint when there is nothing to show.
	final void loadRecords() {
		List<String> result = new ArrayList<String>();
		// Records are read only when ServerApi reports a login; otherwise a single prompt line
		// takes the list's place.
		if (ServerApi.getInstance().loggedIn) {
			List<String> records = GuardPrefs.getInstance().getCardUsedRecords(currentIdType);
			if (records != null) {
				// Walks the list backwards, so stored entries [a, b, c] are shown as c, b, a.
				for(int i = records.size() - 1; i >= 0; i--) {
					result.add(records.get(i));
				}
			}
			// A hint row keeps the list from appearing blank when the type has no records or
			// returns null.
			if (result.size() == 0) {
				result.add("没有证迹记录");
			}
		} else {
			result.add("请您登录后进行查阅");
		}

		// Clears the laid-out rows before a new adapter replaces the previous one.
		recordList.removeAllViewsInLayout();
        recordList.setAdapter(new ArrayAdapter(this, R.layout.list_item, R.id.website, result));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_review_activity);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.recordReview));
		
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.home);
		backButton.setOnClickListener(new RecordReviewHomeListener(this));

		Button queryButton = (Button) findViewById(R.id.navigation_right);
		queryButton.setText(R.string.IdQuery);
		queryButton.setVisibility(View.GONE);
		queryButton.setOnClickListener(new RecordReviewNoOpListener(this));
		
		// Starting type used by loadRecords until the spinner listener changes it.
		currentIdType = "身份证";
		Spinner idTypeSpinner = (Spinner) findViewById(R.id.id_spinner_review);
		idTypeAdapter = ArrayAdapter.createFromResource(this, R.array.id_type_array, android.R.layout.simple_spinner_item);
		idTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypeAdapter);
		idTypeSpinner.setOnItemSelectedListener(new RecordReviewSpinnerListener(this));
		
		recordList = (ListView) findViewById(R.id.id_record_list);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here, not only in onCreate, picks up records saved since the screen was last
		// shown, for example after switching back from the store tab.
		loadRecords();
	}
}
