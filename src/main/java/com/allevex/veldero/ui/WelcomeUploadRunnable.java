/*
 * Registers the device through ServerApi and records success in GuardPrefs. It touches no views,
 * so failures are only logged.
 */
package com.allevex.veldero.ui;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.provider.ServerApi;

class WelcomeUploadRunnable implements Runnable {
	
	final WelcomeActivity activity;
	
	WelcomeUploadRunnable(final WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int ret = ServerApi.getInstance().registerDevice();
		// Only result 10 sets the installed flag. -10 and -90 are logged, and any other code is
		// ignored without a log entry.
		if (ret == 10) {
			AppLog.verbose("WelcomeActivity", "Upload deviceInstall info successfully.");
			GuardPrefs.getInstance().setDeviceInstalled(true);
		} else if (ret == -10) {
			AppLog.verbose("WelcomeActivity", "Failed to upload deviceInstall info.");
		} else if (ret == -90) {
			AppLog.verbose("WelcomeActivity", "Could be network issue or not supported yet.");
		}
	}
}
