/*
 * Identity check screen inside the verification tabs. The activity layout holds a hint and a
 * button, while the name and ID form is inflated separately; ShowVerifyViewListener attaches the
 * form when the hint is tapped. Clicks go to VerifyClickListener, and startVerify runs VerifyTask.
 * The task reports back through onVerifySuccess or onTrialLimitReached, which update the
 * free-check count kept in GuardPrefs and shown in leftCountView.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

/**
 * Checks a person's name against an ID number. The user first agrees to the service hint, then
 * fills in the form; each successful check uses one of the monthly free checks.
 */
public class IdVerifyActivity extends Activity {
	EditText nameInput;
	EditText idNumberInput;
	String name;
	String idNumber;
	ProgressBar progressBar;
	TextView leftCountView;
	LinearLayout contentLayout;
	View verifyView;
	View hintView;
	Button verifyButton;
	ImageView idImage;

	/**
	 * A short toast centred on the screen instead of at the default bottom position.
	 */
	void showToast(String info) {
		Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	void startVerify() {
		new VerifyTask(this).execute();
	}

	/**
	 * Uses up one free check; VerifyTask then clamps the stored count at zero and shows it.
	 */
	void onVerifySuccess() {
		// A stored 3 becomes 2 here; leftCountView is left untouched by this method.
		GuardPrefs.getInstance().setVerifyLeftNum(GuardPrefs.getInstance().getVerifyLeftNum() - 1);
		showToast("验证完成，结果请查看验证记录。");
	}

	/**
	 * The server refused the check: no free checks are left this month.
	 */
	void onTrialLimitReached() {
		// Sets both the stored count and the form's label, so the screen matches storage without
		// waiting for onResume.
		GuardPrefs.getInstance().setVerifyLeftNum(0);
		leftCountView.setText("0");
	}

	/**
	 * Called on ReadImageTask's worker thread.
	 */
	Bitmap decodeImage(String path) {
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
		// callers get a null bitmap in that case.
		return BitmapFactory.decodeFile(path);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_verify_activity);

		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(R.string.idVerification);
		Button homeButton = (Button) findViewById(R.id.id_navigation_bar_home);
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(new IdVerifyHomeClickListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		contentLayout = (LinearLayout) findViewById(R.id.id_verify_content);
		hintView = findViewById(R.id.id_verify_hint);
		hintView.setOnClickListener(new ShowVerifyViewListener(this));

		// The form stays detached until ShowVerifyViewListener puts it into contentLayout.
		verifyView = getLayoutInflater().inflate(R.layout.id_verify_form, null);
		nameInput = (EditText) verifyView.findViewById(R.id.id_verify_name);
		nameInput.setOnTouchListener(new NameInputTouchListener(this));
		idNumberInput = (EditText) verifyView.findViewById(R.id.id_verify_number);
		idImage = (ImageView) verifyView.findViewById(R.id.id_verify_image);
		leftCountView = (TextView) verifyView.findViewById(R.id.id_verify_left_count);

		// This button lives in the activity layout, not the form, so it exists before the form is
		// attached; its first label is the agree text.
		verifyButton = (Button) findViewById(R.id.id_verify_button);
		verifyButton.setText(R.string.agree);
		verifyButton.setOnClickListener(new VerifyClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, so the label follows the stored count when the user returns.
		// The form is inflated in onCreate, so this label exists even while the form is detached.
		leftCountView.setText(String.valueOf(GuardPrefs.getInstance().getVerifyLeftNum()));
	}
}
