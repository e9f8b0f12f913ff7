/*
 * Reads ServerApi's shared fields once, in onCreate, so a login or logout made later shows only
 * when this screen is created again. It reuses the page_text layout with a back button.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

/**
 * Shows the logged-in account that ServerApi holds: account number, ID number and phone.
 */
public class AccountInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_text);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.user_info);
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new AccountInfoCloseClickListener(this));

		ServerApi api = ServerApi.getInstance();
		TextView infoText = (TextView) findViewById(R.id.page_text);
		// The values come from the last startSession; any that were missing from the login reply
		// appear as empty text in the formatted string.
		if (api.loggedIn) {
			infoText.setText(getString(R.string.account_info_text, api.idtagNo, api.idCode, api.phone));
		} else {
			infoText.setText(R.string.account_not_logged_in);
		}
	}
}
