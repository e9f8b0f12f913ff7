package com.allevex.veldero.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.veldero.app.GuardPrefs;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class WeiboAuthListener implements com.weibo.sdk.android.WeiboAuthListener {
	final Tuxian activity;

	WeiboAuthListener(Tuxian activity) {
		this.activity = activity;
	}

	/**
	 * Called on cancel; only a toast is shown and nothing is saved.
	 */
	public void onCancel() {
		this.activity.showToast("Auth cancel");
	}

	/**
	 * Bundle.getString yields null for any missing key, so token, expiresIn and uid may be null.
	 */
	public void onComplete(Bundle bundle) {
		String token = bundle.getString("access_token");
		String expiresIn = bundle.getString("expires_in");
		String uid = bundle.getString("uid");
		Tuxian.weiboAuth = new Oauth2AccessToken(token, expiresIn);
		// The uid and token are saved and the share starts only when this check on the new token
		// passes.
		if (Tuxian.weiboAuth.isSessionValid()) {
			GuardPrefs.saveSetting(this.activity, "uid", uid);
			GuardPrefs.saveToken(this.activity, Tuxian.weiboAuth);
			// ShareResultListener dismisses this dialog on both success and error.
			this.activity.progressDialog = ProgressDialog.show(this.activity, "处理中", "请稍等");
			try {
				// The share call below reads the logo from this fixed path, so the file must exist
				// first.
				File logoDir = new File("/sdcard/qweibosdk2");
				if (!logoDir.exists())
					logoDir.mkdirs();
				File logo = new File("/sdcard/qweibosdk2/logo_QWeibo.png");
				// The logo is copied only once; an existing file is reused as is.
				if (!logo.exists()) {
					logo.createNewFile();
					InputStream input = Tuxian.class.getResourceAsStream("/res/drawable-hdpi/ic_launcher.png");
					FileOutputStream output = new FileOutputStream(logo);
					// Copies in 1 KB chunks until read returns -1.
					byte[] buffer = new byte[1024];
					while (true) {
						int i = input.read(buffer);
						if (i == -1) {
							input.close();
							output.close();
							break;
						}
						output.write(buffer, 0, i);
					}
				}
			} catch (Exception e) {
				// Sharing goes on even when the logo file could not be written; a partly written
				// one is removed so that a later share copies it again.
				new File("/sdcard/qweibosdk2/logo_QWeibo.png").delete();
			}
			// The share result arrives in ShareResultListener, which posts it to shareResultHandler.
			new StatusesAPI(Tuxian.weiboAuth).upload("你的身份信息泄露了么？专家帮你来评测。http://share.example/",
					"/sdcard/qweibosdk2/logo_QWeibo.png", "", "", new ShareResultListener(this.activity));
		}
	}

	public void onError(WeiboDialogError error) {
		this.activity.showToast("Auth error : " + error.getMessage());
	}

	public void onWeiboException(WeiboException exception) {
		this.activity.showToast("Auth exception : " + exception.getMessage());
	}
}
