/*
 * Keeps the LeakQueryActivity clear button in step with the search input: hidden while the field
 * is empty, shown once it has text.
 */
package com.allevex.veldero.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
	
	final LeakQueryActivity activity;

	InputTextWatcher(LeakQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself rather than s. Both branches leave the right button visible and
		// enabled, so only the clear button's visibility depends on the text.
		if (TextUtils.isEmpty(activity.searchInput.getText().toString())) {
			activity.clearButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.rightButton.setEnabled(true);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.rightButton.setEnabled(true);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
