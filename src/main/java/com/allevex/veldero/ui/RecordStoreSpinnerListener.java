/*
 * Resets the record form when a different ID type is picked in the spinner, and remembers the
 * choice in activity.selectedIdType.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

class RecordStoreSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final RecordStoreActivity activity;

	RecordStoreSpinnerListener(RecordStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String idType = "" + activity.idTypeAdapter.getItem(position);
		// 如果证件类型有变化，使可编辑框内容失效
		if (!idType.equalsIgnoreCase(activity.selectedIdType)) {
			activity.userInput.setText("");
			activity.purposeInput.setText("");
			activity.placeInput.setText("");
			// 将当前时间作为默认值，并显示在界面上
			long now = System.currentTimeMillis();
			Date today = new Date(now);
			StringBuilder newTime = new StringBuilder(activity.dateFormat.format(today));
			newTime.append(" ").append(activity.timeFormat.format(today));
			activity.timeInput.setText(newTime.toString());
		}
		// Stored after the check so that the next selection is compared against this one.
		activity.selectedIdType = idType;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
