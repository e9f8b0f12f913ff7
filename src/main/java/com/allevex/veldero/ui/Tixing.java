/*
 * Update reminder screen. onCreate formats the pushed version text and sets
 * TixingActionClickListener and TixingCloseClickListener on the two buttons. showDownloadDialog
 * shows a modal progress dialog and starts ApkDownloadThread, which reports back through
 * scheduleInstall or downloadFailed. Both post to the handler, so their UI work runs on the main
 * thread. installApk opens the saved file with the package installer.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.R;

import java.io.File;

/**
 * Update reminder opened from a push whose text names a new version (extra "message"). Download
 * fetches the update file from R.string.update_apk_url and hands it to the package installer.
 */
public class Tixing extends Activity {
	ProgressDialog progressDialog = null;
	/**
	 * Created together with the activity on the main thread, so everything posted to it runs
	 * there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tixing);

		TextView versionText = (TextView) findViewById(R.id.tixing_version);
		versionText.setText(getString(R.string.tixing_version, getIntent().getStringExtra("message")));
		((Button) findViewById(R.id.tixing_download)).setOnClickListener(new TixingActionClickListener(this));
		((Button) findViewById(R.id.tixing_close)).setOnClickListener(new TixingCloseClickListener(this));
	}

	void showDownloadDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.tixing_downloading));
		// Not cancellable, so the user cannot dismiss it while the thread is still working;
		// downloadFailed cancels it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new ApkDownloadThread(this, getString(R.string.update_apk_url)).start();
	}

	/** Called on the download thread once the file is saved. */
	void scheduleInstall() {
		handler.post(new TixingCancelRunnable(this));
	}

	/** Called on the download thread when no update file could be saved. */
	void downloadFailed() {
		handler.post(new Runnable() {
			public void run() {
				progressDialog.cancel();
				Toast.makeText(Tixing.this, "下载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	void installApk() {
		// The file ApkDownloadThread saves.
		File file = new File(getExternalFilesDir(null), "updateapksamples.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system offer the installer, and NEW_TASK lets
		// the installer start in its own task.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
