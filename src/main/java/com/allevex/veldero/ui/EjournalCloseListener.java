/*
 * Finishes the EjournalActivity when the bound view is clicked, without setting a result.
 */
package com.allevex.veldero.ui;

import android.view.View;

class EjournalCloseListener implements View.OnClickListener {
	
	final EjournalActivity activity;
	
	EjournalCloseListener(final EjournalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
