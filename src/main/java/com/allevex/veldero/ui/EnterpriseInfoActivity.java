/*
 * Relabels the shared navigation bar: the left button goes back, and the right one is made visible
 * and labelled Submit. Submit reaches submitEnterpriseInfo through the listener, which starts a
 * fresh EnterpriseSubmitTask for this activity. The six fields and progressView are
 * package-visible, so the task can read the input and show progress.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * Form to upgrade the logged-in account to an enterprise user, sent with
 * ServerApi.updateEnterprise.
 */
public class EnterpriseInfoActivity extends Activity {
	/**
	 * Each of these fields is looked up in onCreate and stays null until then.
	 */
	EditText nameEdit;
	EditText licenseEdit;
	EditText addrEdit;
	EditText teleEdit;
	EditText personEdit;
	EditText mailEdit;
	View progressView;

	final void submitEnterpriseInfo() {
		// A new task for each submit, since one AsyncTask instance runs only once.
		new EnterpriseSubmitTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_info_activity);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.enterprise_info);
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new EnterpriseInfoCloseListener(this));
		Button submitButton = (Button) findViewById(R.id.navigation_right);
		submitButton.setText(R.string.submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new EnterpriseInfoSubmitListener(this));
		progressView = findViewById(R.id.progressBar1);

		nameEdit = (EditText) findViewById(R.id.enterprise_name);
		licenseEdit = (EditText) findViewById(R.id.enterprise_license);
		addrEdit = (EditText) findViewById(R.id.enterprise_addr);
		teleEdit = (EditText) findViewById(R.id.enterprise_tele);
		personEdit = (EditText) findViewById(R.id.enterprise_person);
		mailEdit = (EditText) findViewById(R.id.enterprise_mail);
	}
}
