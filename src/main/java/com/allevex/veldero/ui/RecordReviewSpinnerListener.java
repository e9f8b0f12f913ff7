/*
 * Reloads the record list when the ID-type spinner changes. The selected adapter item becomes
 * activity.currentIdType, and then loadRecords runs.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.widget.AdapterView;

class RecordReviewSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final RecordReviewActivity activity;

	RecordReviewSpinnerListener(RecordReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Concatenating with the empty string turns the item into text; a null item becomes
		// "null".
		activity.currentIdType = "" + activity.idTypeAdapter.getItem(position);
		activity.loadRecords();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
