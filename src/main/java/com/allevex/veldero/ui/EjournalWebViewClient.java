/*
 * Reports WebView load errors for EjournalActivity as a short toast.
 */
package com.allevex.veldero.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class EjournalWebViewClient extends WebViewClient {
	
	final EjournalActivity activity;
	
	EjournalWebViewClient(final EjournalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		// Only the description is shown, after the "Oh no! " prefix; the error code and failing
		// URL are ignored and no reload is attempted.
		Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
	
	
}
