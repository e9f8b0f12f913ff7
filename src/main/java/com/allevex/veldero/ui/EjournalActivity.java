/*
 * Calls the parent's onCreate first, then sets the e-journal title and attaches the close listener
 * and both web clients to the web view.
 */
package com.allevex.veldero.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * Web page of one e-journal article (the "url" extra), opened from the list and from a push. It is
 * Zhao's web page screen with the e-journal title and the Ejournal* helpers.
 */
public class EjournalActivity extends Zhao {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookups below need the layout that super.onCreate set, so they must stay after that
		// call.
		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(R.string.title_e_journal);
		findViewById(R.id.id_navigation_bar_home).setOnClickListener(new EjournalCloseListener(this));
		WebView webView = (WebView) findViewById(R.id.eJournalWebView);
		webView.setWebChromeClient(new EjournalWebChromeClient(this));
		webView.setWebViewClient(new EjournalWebViewClient(this));
	}
}
