/*
 * On any touch, switches the IdVerifyActivity name field to plain text input and forwards the
 * event to it, returning true so the event counts as consumed.
 */
package com.allevex.veldero.ui;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class NameInputTouchListener implements View.OnTouchListener {

	final IdVerifyActivity activity;

	NameInputTouchListener(IdVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		activity.nameInput.onTouchEvent(event);
		return true;
	}
}
