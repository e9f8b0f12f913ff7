/*
 * Overrides the three hooks of LeakNotifyActivity: the title, the home button's listener, and the
 * history list read from GuardPrefs.
 */
package com.allevex.veldero.ui;

import android.view.View;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.util.List;

/**
 * Lists the identity check notices that pushes have added to the history, oldest first.
 */
public class CheckHistoryActivity extends LeakNotifyActivity {

	@Override
	int titleId() {
		return R.string.notifyHistory;
	}

	@Override
	View.OnClickListener homeListener() {
		return new CheckHistoryHomeListener(this);
	}

	@Override
	List history() {
		// Asks GuardPrefs on every call; nothing is cached here.
		return GuardPrefs.getInstance().getVerifyNotifyHistory();
	}
}
