/*
 * Decodes the image at imagePath with IdVerifyActivity.decodeImage on a background thread. The
 * progress bar shows meanwhile, and a non-null bitmap goes into idImage.
 */
package com.allevex.veldero.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.veldero.app.AppLog;

class ReadImageTask extends AsyncTask<Void, Void, Bitmap> {
	
    final IdVerifyActivity activity;

	private final String imagePath;

	ReadImageTask(IdVerifyActivity activity, String imagePath) {
		super();
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	protected Bitmap doInBackground(Void... param) {
		AppLog.verbose("IdVerifyActivity", "readImage - doInBackground()");
		return activity.decodeImage(this.imagePath);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		AppLog.verbose("IdVerifyActivity", "readImage - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		// A null bitmap from decodeImage leaves idImage unchanged, with only the progress bar
		// hidden.
		if (result != null) {
			AppLog.verbose("IdVerifyActivity", "readImage successfully.");
			activity.idImage.setImageBitmap(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		AppLog.verbose("IdVerifyActivity", "readImage - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
