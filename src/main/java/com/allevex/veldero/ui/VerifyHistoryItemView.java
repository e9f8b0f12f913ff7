package com.allevex.veldero.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.IdCardInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * One history row; also serves as the Runnable that downloads its photo off the UI thread.
 */
class VerifyHistoryItemView extends LinearLayout implements Runnable {
	Bitmap photo;
	private Handler handler;
	private IdCardInfo info;
	private final LayoutInflater inflater;
	final VerifiedHistoryActivity activity;
	final View rootView;

	public VerifyHistoryItemView(VerifiedHistoryActivity activity, Context context, ViewGroup parent, IdCardInfo info) {
		super(context);
		this.activity = activity;

		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Inflated against parent for layout params but not attached, then added below.
		this.rootView = this.inflater.inflate(R.layout.verified_history_list_item, parent, false);

		setOrientation(LinearLayout.VERTICAL);

		addView(this.rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The handler must exist before bind(), which can start the photo thread.
		initHandler(context);
		bind(info);
	}

	/**
	 * Returns null on a malformed URL, an IO failure, or data BitmapFactory cannot decode.
	 */
	private Bitmap loadBitmap(String url) {
		AppLog.verbose("VerifiedHistoryActivity", "getImageBitmap - " + url);
		URL imageUrl;
		try {
			imageUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			imageUrl = null;
		}
		if (imageUrl == null)
			return null;
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void initHandler(Context context) {
		// A no-argument Handler binds to the calling thread's Looper, the UI thread when built
		// from getView.
		this.handler = new PhotoHandler(this);
	}

	/**
	 * info must be non-null. The first missing view ends the bind, leaving later fields untouched
	 * and no photo fetched. Synchronized with run(), so a photo loaded for the record bound before
	 * is not kept.
	 */
	public synchronized void bind(IdCardInfo info) {
		this.info = info;
		this.photo = null;
		View layout = this.rootView.findViewById(R.id.id_history_list_item);
		if (layout == null)
			AppLog.verbose("VerifiedHistoryActivity", "layout is null");
		else {
			TextView nameView = (TextView) layout.findViewById(R.id.name_item_data);
			if (nameView == null)
				AppLog.verbose("VerifiedHistoryActivity", "nameView is null");
			else {
				nameView.setText(info.name);
				TextView idcodeView = (TextView) layout.findViewById(R.id.idcode_item_data);
				if (idcodeView == null)
					AppLog.verbose("VerifiedHistoryActivity", "idcodeView is null");
				else {
					idcodeView.setText(info.idCode);
					TextView matchView = (TextView) layout.findViewById(R.id.match_item_data);
					if (matchView == null)
						AppLog.verbose("VerifiedHistoryActivity", "matchView is null");
					else {
						// A true match shows 一致, otherwise 不一致.
						matchView.setText(info.match ? "一致" : "不一致");
						TextView hometownView = (TextView) layout.findViewById(R.id.hometown_item_data);
						if (hometownView == null)
							AppLog.verbose("VerifiedHistoryActivity", "hometownView is null");
						else {
							hometownView.setText(info.homeTown);
							TextView birthdayView = (TextView) layout.findViewById(R.id.birthday_item_data);
							if (birthdayView == null)
								AppLog.verbose("VerifiedHistoryActivity", "birthdayView is null");
							else {
								birthdayView.setText(info.birthday);
								TextView timeView = (TextView) layout.findViewById(R.id.time_item_data);
								if (timeView == null)
									AppLog.verbose("VerifiedHistoryActivity", "timeView is null");
								else {
									timeView.setText(activity.formatRecordTime(info.time));
									ImageView imageView = (ImageView) layout.findViewById(R.id.id_pic);
									// The previous record's photo is cleared. A photo thread starts
									// only when hasPhoto is set and photoUrl is non-empty.
									if (imageView == null)
										AppLog.verbose("VerifiedHistoryActivity", "imageView is null");
									else {
										imageView.setImageDrawable(null);
										if (info.hasPhoto
												&& !TextUtils.isEmpty(info.photoUrl))
											new Thread(this).start();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs on a worker thread and reads info at run time, so a rebind before it runs fetches the
	 * newer URL; a rebind while it loads drops the loaded photo.
	 */
	public void run() {
		IdCardInfo info = this.info;
		String url = info.photoUrl;
		AppLog.verbose("VerifiedHistoryActivity", "Read image from url: " + url);
		Bitmap photo = loadBitmap(url);
		// Hand the loaded photo to the UI thread while the row still shows its record
		synchronized (this) {
			if (photo != null && info == this.info) {
				this.photo = photo;
				this.handler.sendEmptyMessage(69633);
			}
		}
	}
}
