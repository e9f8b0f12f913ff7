/*
 * Uses the same navigation-bar setup as the enterprise form: back on the left, and a Submit button
 * made visible on the right. Submit calls submitFeedback, which starts a fresh FeedbackSubmitTask
 * for this activity. The three text fields and progressView are package-visible, so the task can
 * read them.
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
 * Feedback form (date, pattern, suggestion) sent with ServerApi.submitAdvice.
 */
public class FeedbackActivity extends Activity {
	EditText dateEdit;
	EditText patternEdit;
	EditText suggestEdit;
	View progressView;

	final void submitFeedback() {
		// A new task for each submit, since one AsyncTask instance runs only once.
		new FeedbackSubmitTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);

		TextView titleView = (TextView) findViewById(R.id.navigation_bar_title);
		titleView.setText(R.string.user_feedback);
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new FeedbackCloseListener(this));
		Button submitButton = (Button) findViewById(R.id.navigation_right);
		submitButton.setText(R.string.submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		progressView = findViewById(R.id.progressBar1);

		dateEdit = (EditText) findViewById(R.id.feedback_date);
		patternEdit = (EditText) findViewById(R.id.feedback_pattern);
		suggestEdit = (EditText) findViewById(R.id.feedback_suggest);
	}
}
