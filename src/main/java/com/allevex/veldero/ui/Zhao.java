/*
 * Web page screen titled for password recovery that loads a URL from the launching Intent into a
 * WebView, falling back to web_default_url. onCreate picks a default zoom from the screen density,
 * enables zoom controls and JavaScript, and attaches ZhaoWebChromeClient and ZhaoWebViewClient. It
 * then shows the progress bar and a loading label before calling loadUrl. The package-private
 * progressBar and urlText fields can be reached by classes in the same package. onDestroy stops
 * any page still loading.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldero.app.AppLog;
import com.veldero.app.R;

/**
 * 找回密码
 * 
 */
public class Zhao extends Activity {
    private WebView webView = null;
    // url text view
    TextView urlText = null;
    // loading progress bar
    ProgressBar progressBar = null;

    private void showLoadingStatus(String loadingUrl) {
        urlText.setVisibility(View.VISIBLE);
        urlText.setText(loadingUrl + " 加载中...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the window throws an exception.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.e_journall);

        TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
        titleText.setText("找回密码");

        // 返回按钮
        Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
        backButton.setText(R.string.back);
        backButton.setOnClickListener(new ZhaoCloseListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        urlText = (TextView) findViewById(R.id.eJournalWebPageUrl);


        // 根据设备分辨率设置网页缩放比
        int density = getResources().getDisplayMetrics().densityDpi;
        ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
        // Densities other than low, medium and high, such as 320 dpi, keep the MEDIUM default;
        // high density maps to FAR.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = ZoomDensity.FAR;
                break;
        }
        webView = (WebView) findViewById(R.id.eJournalWebView);
        webView.getSettings().setDefaultZoom(zoomDensity);
        webView.getSettings().setSupportZoom(true); // 设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 同时设置出现缩放工具
        // A text zoom of 40 draws page text at 40 percent of its normal size.
        webView.getSettings().setTextZoom(40);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ZhaoWebChromeClient(this));
        webView.setWebViewClient(new ZhaoWebViewClient(this));

        // 从Intent中获得需要加载的url
        String url = null;
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // A missing url extra and an empty one both fall back to the default page.
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.web_default_url);
        }

        AppLog.verbose("EjournalActivity", "Loading web page: " + url);
        progressBar.setVisibility(View.VISIBLE);
        showLoadingStatus(url);
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        AppLog.verbose("EjournalActivity", "onDestroy()");
        webView.stopLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the activity instead of going back in the WebView's
        // history, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        AppLog.verbose("EjournalActivity", "onResume()");
        super.onResume();
    }

}
