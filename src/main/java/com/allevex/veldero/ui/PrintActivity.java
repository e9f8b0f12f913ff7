/*
 * Shows the print review page title and connects the home button to PrintActivityHomeListener.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * id print main ui page of MVC
 *
 */
public class PrintActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_activity);
		
		TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
		titleView.setText(getResources().getString(R.string.PrintReview));
		Button homeButton = (Button)(findViewById(R.id.id_navigation_bar_home));
		homeButton.setText(R.string.home);
		// The layout's only wiring here is the home button's listener, which receives this
		// activity.
		homeButton.setOnClickListener(new PrintActivityHomeListener(this));
	}
}
