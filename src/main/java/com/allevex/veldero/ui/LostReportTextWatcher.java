/*
 * Keeps a clear button in step with whether an input holds text.
 */
package com.allevex.veldero.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of a loss report tab only while its ID input holds text.
 */
class LostReportTextWatcher implements TextWatcher {

	final View clearButton;

	/**
	 * Reads the activity's clearButton once, at construction, so that field must be set before the
	 * watcher is created.
	 */
	LostReportTextWatcher(LostReportActivity activity) {
		this(activity.clearButton);
	}

	LostReportTextWatcher(View clearButton) {
		this.clearButton = clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextUtils.isEmpty treats null and zero length alike: deleting the last character hides
		// the button, and typing one shows it.
		clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
