/*
 * Sets up the page_text layout with a title and a home button, and puts no content into the page
 * body.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * Copy record tab of CopyMgrMainActivity. The code sets only the title and the home button, as
 * PhotoCopyActivity and PrintActivity do.
 */
public class CopyRecordActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_text);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.title_copy_record);
		Button homeButton = (Button) findViewById(R.id.id_navigation_bar_home);
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(new CopyRecordHomeListener(this));
	}
}
