/*
 * The second registration step takes name, ID card number, phone and password from the launching
 * Intent and asks for a verification code. Each action (checking the code, requesting a new one,
 * logging in, binding the account, querying the order relation) only starts its own task class
 * built with this activity, and the task classes do the work. verifyCode is the only one that
 * checks input before starting its task. showMessageDialog gives callers a simple one-button
 * message box.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.R;

public class RegisterCompleteActivity extends Activity implements TextWatcher {

	private Button submitButton = null;
	ProgressBar progressBar = null;
	EditText verificationCodeInput = null;
	private Button regetCodeButton = null;
	/**
	 * These four are filled from Intent extras in onCreate; getStringExtra returns null for any
	 * extra the caller did not put.
	 */
	String userName = null;
	String idCardNumber = null;
	String phoneNumber = null;
	String  password = null;

	final void login() {
	    new RegisterCompleteLoginTask(this).execute();
	}

	final void showMessageDialog(String message) {
		// A single neutral button; RegisterCompleteDialogCancelListener handles its tap.
		new AlertDialog.Builder(this)
			.setMessage(message)
			.setNeutralButton("确定", new RegisterCompleteDialogCancelListener(this))
			.create().show();
	}

	private void updateButtonState() {
	}

	final void bindAccount() {
		new RegisterCompleteBindTask(this).execute();
	}
	
	final void queryOrderRelation() {
		new RegisterCompleteOrderRelationTask(this).execute();
	}

	final void verifyCode() {
		String verificationCode = verificationCodeInput.getText().toString();
		// An empty code stops with a toast, and no other format check happens before
		// RegisterCompleteStepTask starts.
		if (TextUtils.isEmpty(verificationCode)) {
			Toast.makeText(RegisterCompleteActivity.this, "请输入校验码", Toast.LENGTH_SHORT).show();
			return;
		}

		new RegisterCompleteStepTask(this).execute();
	}

	/**
	 * Starts RegisterCodeTask each time it is called.
	 */
	final void regetCode() {
		new RegisterCodeTask(this).execute();
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateButtonState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_complete);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.Register));

		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new RegisterCompleteFinishListener(this));
		
		submitButton = (Button) findViewById(R.id.navigation_right);
		submitButton.setText(R.string.Register_complete);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setEnabled(true);
		submitButton.setOnClickListener(new RegisterCompleteSubmitListener(this));
		
		Intent intent = getIntent();
		// The keys read here are register_name, register_idcode, register_phone and
		// register_password; any the caller omits leave that field null.
		userName = intent.getStringExtra("register_name");
		idCardNumber = intent.getStringExtra("register_idcode");
		phoneNumber = intent.getStringExtra("register_phone");
		password = intent.getStringExtra("register_password");

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		verificationCodeInput = (EditText) findViewById(R.id.register_verification_code);
		verificationCodeInput.addTextChangedListener(this);
		regetCodeButton = (Button) findViewById(R.id.button_reget_code);
		// The resend button goes through RegisterCompleteRegetCodeListener, which is separate from
		// the submit button in the navigation bar.
		regetCodeButton.setOnClickListener(new RegisterCompleteRegetCodeListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As on the first screen, the back key finishes the activity and still passes the event to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
