/*
 * A form for saving a card-use record with user, purpose, place and time, plus an ID type chosen
 * from a spinner. saveRecord checks the four text fields in order, stops with a toast at the first
 * empty one, and otherwise passes all five values to GuardPrefs.addCardUsedRecord. The place field
 * can also be filled from a result delivered to onActivityResult. The time field starts with the
 * current date and time in the device's own format.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.text.DateFormat;
import java.util.Date;

public class RecordStoreActivity extends Activity {
	private static final String TAG = "RecordStoreActivity";

	private ProgressBar progressBar = null;
	EditText userInput = null;
	EditText purposeInput = null;
	EditText placeInput = null;
	EditText timeInput = null;
	private Button locationButton = null;
	ArrayAdapter idTypeAdapter;
	String selectedIdType = null;
	/**
	 * Both formats come from the device's locale and 12/24-hour setting and are used once in
	 * onCreate to prefill the time field.
	 */
	DateFormat dateFormat;
	DateFormat timeFormat;

	final void saveRecord() {
		String user = userInput.getText().toString();
		if (TextUtils.isEmpty(user)) {
			Toast.makeText(RecordStoreActivity.this, "请输入授权使用人", Toast.LENGTH_SHORT).show();
			return;
		}
		String purpose = purposeInput.getText().toString();
		if (TextUtils.isEmpty(purpose)) {
			Toast.makeText(RecordStoreActivity.this, "请输入使用目的", Toast.LENGTH_SHORT).show();
			return;
		}
		String place = placeInput.getText().toString();
		if (TextUtils.isEmpty(place)) {
			Toast.makeText(RecordStoreActivity.this, "请输入使用地点", Toast.LENGTH_SHORT).show();
			return;
		}
		String time = timeInput.getText().toString();
		if (TextUtils.isEmpty(time)) {
			Toast.makeText(RecordStoreActivity.this, "请输入使用时间", Toast.LENGTH_SHORT).show();
			return;
		}

		// The bar is shown and hidden again within this same call, around the log line and the
		// GuardPrefs write.
		progressBar.setVisibility(View.VISIBLE);
		// Logs every field of the new record at verbose level.
		AppLog.verbose(TAG, "Add a new record, type: " + selectedIdType +
								", user: " + user +
								", purpose: " + purpose +
								", place: " + place +
								", time: " + time);
		// The fields are not cleared afterwards, so tapping save again submits the same values
		// once more.
		GuardPrefs.getInstance().addCardUsedRecord(selectedIdType, user, purpose, place, time);
			Toast.makeText(RecordStoreActivity.this, "证迹保存成功。", Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(View.GONE);

		return;
	}

	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        AppLog.verbose(TAG, "enter onActivityResult, resultCode=" + resultCode);
	        // Only result code 100 is handled, and data's extras are read only in that case; any
	        // other code, including a cancelled result, leaves the place field unchanged.
	        if(100 == resultCode)
	        {
	        	String title = data.getExtras().getString("name");
	        	String address = data.getExtras().getString("addr");
	        	// Name and address are joined with a comma and a line break; for example "Station"
	        	// and "Main St" become "Station, \nMain St".
	        	placeInput.setText(title + ", \n" + address);
	        }

	        super.onActivityResult(requestCode, resultCode, data);
	   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_store_activity);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.recordStore));
		
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.home);
		backButton.setOnClickListener(new RecordStoreHomeListener(this));

		Button storeButton = (Button) findViewById(R.id.navigation_right);
		storeButton.setText(R.string.store);
		storeButton.setVisibility(View.VISIBLE);
		storeButton.setOnClickListener(new RecordStoreSaveListener(this));
		
		Spinner idTypeSpinner = (Spinner) findViewById(R.id.id_spinner);
		idTypeAdapter = ArrayAdapter.createFromResource(this, R.array.id_type_array, android.R.layout.simple_spinner_item);
		idTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypeAdapter);
		idTypeSpinner.setOnItemSelectedListener(new RecordStoreSpinnerListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		userInput = (EditText) findViewById(R.id.authorized_user);
		purposeInput = (EditText) findViewById(R.id.purpose);
		placeInput = (EditText) findViewById(R.id.using_place);
		timeInput = (EditText) findViewById(R.id.using_time);
		locationButton = (Button) findViewById(R.id.loc_button);
		locationButton.setVisibility(View.VISIBLE);
		locationButton.setEnabled(true);
		
		locationButton.setOnClickListener(new RecordStoreLocSearchListener(this));
		//set default date time
		dateFormat = android.text.format.DateFormat.getDateFormat(this);
		timeFormat = android.text.format.DateFormat.getTimeFormat(this);
		Date now = new Date(System.currentTimeMillis());
		// Prefills "<date> <time>" joined by one space, and the user may edit it; saveRecord only
		// checks that it is non-empty, not its format.
		timeInput.setText(dateFormat.format(now) + " " + timeFormat.format(now));
	}
}
