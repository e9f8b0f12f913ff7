/*
 * Shows the copy-management page title and connects the home button to PhotoCopyHomeClickListener.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

public class PhotoCopyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_copy_activity);
		
		TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
		titleView.setText(getResources().getString(R.string.title_copy_mgr));
		Button homeButton = (Button)(findViewById(R.id.id_navigation_bar_home));
		homeButton.setText(R.string.home);
		// The home button is the only interactive element this activity sets up.
		homeButton.setOnClickListener(new PhotoCopyHomeClickListener(this));
	}
}
