/*
 * Handler that, on message 69633, shows the item view's photo field in the id_pic image inside
 * id_history_list_item; every other message returns at once.
 */
package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.veldero.app.R;

class PhotoHandler extends Handler {
	final VerifyHistoryItemView itemView;

	PhotoHandler(VerifyHistoryItemView itemView) {
		this.itemView = itemView;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 69633:
		}
		// The bitmap is stored in photo by the worker before this message is sent.
		ImageView imageView = (ImageView) this.itemView.rootView.findViewById(R.id.id_history_list_item)
				.findViewById(R.id.id_pic);
		// A missing image view is skipped without logging.
		if (imageView != null)
			imageView.setImageBitmap(this.itemView.photo);
	}
}
