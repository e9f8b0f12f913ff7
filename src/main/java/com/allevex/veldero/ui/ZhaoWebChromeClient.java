/*
 * Mirrors WebView load progress into Zhao's window progress and progressBar, and hides the loading
 * views at 100. Its log entries use the EjournalActivity tag.
 */
package com.allevex.veldero.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldero.app.AppLog;

class ZhaoWebChromeClient extends WebChromeClient {
	
	final Zhao zhao;
	
	ZhaoWebChromeClient(final Zhao zhao) {
		this.zhao = zhao;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		// The factor maps the WebView's 0 to 100 onto the 0 to 10000 window scale, so 75 becomes
		// 7500.
		AppLog.verbose("EjournalActivity", "onProgressChanged: " + progress);
		// prog bar
		zhao.setProgress(progress * 100);
		zhao.progressBar.setProgress(progress);
		// hide the loading views once the page has finished loading
		if (progress >= 100) {
			zhao.progressBar.setVisibility(View.GONE);
			zhao.urlText.setVisibility(View.GONE);
		}
	}
}
