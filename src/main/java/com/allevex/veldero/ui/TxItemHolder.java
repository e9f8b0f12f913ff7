/*
 * Holder stored as a row view's tag by TxListAdapter, caching that row's progress bar and title
 * view.
 */
package com.allevex.veldero.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class TxItemHolder {
	public ProgressBar progressBar;
	public TextView titleView;
	final Tuxian host;

	public TxItemHolder(Tuxian host) {
		this.host = host;
	}
}
