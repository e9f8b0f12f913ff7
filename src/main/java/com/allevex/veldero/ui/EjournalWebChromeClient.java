/*
 * Mirrors WebView load progress into EjournalActivity's window progress and its progressBar, and
 * hides the loading views once loading completes.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldero.app.AppLog;

class EjournalWebChromeClient extends WebChromeClient {
	
	final EjournalActivity activity;
	
	EjournalWebChromeClient(final EjournalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		// WebView reports 0 to 100 while Activity.setProgress uses a 0 to 10000 scale, hence the
		// factor: 40 becomes 4000 for the window but stays 40 for progressBar.
		AppLog.verbose("EjournalActivity", "onProgressChanged: " + progress);
		// prog bar
		activity.setProgress(progress * 100);
		activity.progressBar.setProgress(progress);
		// hide the loading views once the page has finished loading
		if (progress >= 100) {
			activity.progressBar.setVisibility(View.GONE);
			activity.urlText.setVisibility(View.GONE);
		}
	}
}
