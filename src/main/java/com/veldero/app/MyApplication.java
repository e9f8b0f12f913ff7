/*
 * Sets up the process on start: it initialises the GuardPrefs singleton first, then push
 * registration, then hands ServerApi the push alias as its device number along with server
 * settings read from resources. It also keeps weak references to registered activities, so
 * finishAllActivities can close all of them and end the process. Helpers read the JPush app key
 * from manifest metadata and the version name from the package manager.
 */
package com.veldero.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import com.allevex.veldero.provider.PushUtils;
import com.allevex.veldero.provider.ServerApi;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	/**
	 * Weak references keep registration from holding activities alive; entries are never removed,
	 * so cleared references build up and are skipped.
	 */
	private List activities = new LinkedList();

	public void finishAllActivities() {
		Iterator it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = (Activity) ((WeakReference) it.next()).get();
			AppLog.debug("MyApplication", "Activity: " + activity);
			// A reference is cleared once its activity is destroyed and collected.
			if (activity != null) {
				activity.finish();
			}
		}
		AppLog.debug("MyApplication", "System.exit() called.");
		// finish() only requests closing, and System.exit(0) then ends the process at once,
		// whether or not those activities have run their shutdown callbacks.
		System.exit(0);
	}

	public void registerActivity(Activity activity) {
		activities.add(new WeakReference(activity));
	}

	/**
	 * Returns null when the metadata bundle or key is absent, the key length is wrong, or the
	 * package lookup fails; the result is logged in every case.
	 */
	public String getAppKey() {
		String appKey = null;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info != null ? info.metaData : null;
			if (bundle != null) {
				appKey = bundle.getString("JPUSH_APPKEY");
				if (appKey != null) {
					// a valid JPush app key is 24 characters long
					if (appKey.length() != 24) {
						appKey = null;
					}
				}
			}
		} catch (NameNotFoundException e) {
			AppLog.errorNoThrowable("MyApplication", "GetAppKey exception: " + e);
		}
		AppLog.info("MyApplication", "GetAppKey: " + appKey);
		return appKey;
	}

	public String getVersionName() {
		String versionName = "Unknown";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}

	@Override
	public void onCreate() {
		AppLog.debug("MyApplication", "onCreate");
		super.onCreate();
		// Has to come before anything that touches GuardPrefs, because its instance methods depend
		// on the context and preferences set here.
		GuardPrefs.getInstance().init(this);
		AppLog.info("MyApplication", "Version: " + getVersionName());
		PushUtils.init(this);
		PushUtils.setDefaultAlias(this);
		PushUtils.addDefaultTags(this);
		// The device number is whatever PushUtils reports as the alias after the three setup calls
		// above.
		ServerApi.getInstance().setDeviceNum(
				PushUtils.getAlias(this));
		String baseUrl = getResources().getString(R.string.server_api_url);
		int channelId = getResources().getInteger(R.integer.server_api_channel);
		String reqVer = getResources().getString(R.string.server_api_version);
		ServerApi.getInstance().setServerConfig(baseUrl, channelId, reqVer);
	}
}
