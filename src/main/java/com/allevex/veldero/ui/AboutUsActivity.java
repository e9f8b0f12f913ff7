/*
 * Builds a static page by reusing the page_text layout: the title and back button are relabelled
 * and the body is filled from a string resource. Nothing is loaded or saved.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * About us page: a text from the string resources and a back button.
 */
public class AboutUsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_text);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.about_us);
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new AboutUsCloseListener(this));
		((TextView) findViewById(R.id.page_text)).setText(R.string.about_us_text);
	}
}
