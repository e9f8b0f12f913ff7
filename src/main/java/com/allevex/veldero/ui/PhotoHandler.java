package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.veldero.app.R;

class PhotoHandler extends Handler {
	final VerifyHistoryItemView itemView;

	PhotoHandler(VerifyHistoryItemView paramVerifyHistoryItemView) {
		this.itemView = paramVerifyHistoryItemView;
	}

	/**
	 * Only 69633 is handled, the code run() sends after a photo loads; others are dropped.
	 */
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 69633:
		}
		// The image view is looked up again at delivery time and skipped if absent.
		ImageView localImageView = (ImageView) this.itemView.rootView.findViewById(R.id.id_history_list_item)
				.findViewById(R.id.id_pic);
		if (localImageView != null)
			localImageView.setImageBitmap(this.itemView.photo);
	}
}
