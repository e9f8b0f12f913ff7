/*
 * Reports WebView load errors for Zhao as a short toast of the error description; the code and
 * failing URL are ignored.
 */
package com.allevex.veldero.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ZhaoWebViewClient extends WebViewClient {
	
	final Zhao zhao;
	
	ZhaoWebViewClient(final Zhao zhao) {
		this.zhao = zhao;
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		Toast.makeText(zhao, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
	
	
}
