/*
 * Splash screen that sets up push registration and the ServerApi configuration, may start a
 * background login, and schedules a message to WelcomeHandler after three seconds. onCreate passes
 * the push alias as the device number and loads the server url, channel and version from resources
 * before any network task starts. With auto-login on and a stored id tag it runs WelcomeLoginTask.
 * Otherwise, if the device is not yet marked installed, a WelcomeUploadRunnable runs on a plain
 * thread.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.PushUtils;
import com.allevex.veldero.provider.ServerApi;

/**
 * 欢迎界面
 * 
 */
public class WelcomeActivity extends cn.jpush.android.api.InstrumentedActivity {
	private Handler handler;

	private void startDelayedNavigation(Context context) {
		handler = new WelcomeHandler(this);
		// The message is delayed by 3000 ms, so WelcomeHandler receives it three seconds after
		// onCreate whether or not a login task is still running.
		handler.sendEmptyMessageDelayed(65537, 3000);
	}

	private void loadUserData() {
		// Both loaders do nothing without a connected active network, so an offline start skips
		// login and binding without any message.
		if (isNetworkAvailable()) {
			new WelcomeLoginTask(this).execute();
		}
	}

	final void loadServerData() {
		if (isNetworkAvailable()) {
			new BindAccountTask(this).execute();
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		startDelayedNavigation(this);
		PushUtils.init(this.getApplicationContext());
		PushUtils.addDefaultTags(this.getApplicationContext());
		ServerApi.getInstance().setDeviceNum(PushUtils.getAlias(this.getApplicationContext()));
		String url = this.getApplicationContext().getResources().getString(R.string.server_api_url);
		int channel = this.getApplicationContext().getResources().getInteger(R.integer.server_api_channel);
		String version = this.getApplicationContext().getResources().getString(R.string.server_api_version);
		ServerApi.getInstance().setServerConfig(url, channel, version);

		if (GuardPrefs.getInstance().isAutoLogin()
				&& !TextUtils.isEmpty(GuardPrefs.getInstance().getIdTagNo())) {
			loadUserData();
		} else if(!GuardPrefs.getInstance().isDeviceInstalled()){
			WelcomeUploadRunnable welcomeUploadRunnable = new WelcomeUploadRunnable(this);
	    	new Thread(welcomeUploadRunnable).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Resources resources = getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		// Every resume resets the resources to a default Configuration, dropping any non-default
		// settings such as font scale.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
