/*
 * The first registration screen collects name, ID card number, phone, a password and its
 * confirmation, checks them in that order, and starts RegisterTask once every check and the
 * agreement box pass. Each failed check shows a toast and returns without clearing any field.
 * ServerApi judges the ID and phone formats, while the password rule, 6 to 20 characters and equal
 * to the confirmation, is checked here. Submit sits on the right of the navigation bar, and both
 * the back button and the back key close the screen.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

public class RegisterActivity extends Activity implements TextWatcher {

	private Button submitButton = null;
	ProgressBar progressBar = null;
	EditText nameInput = null;
	EditText idCardInput = null;
	EditText phoneInput = null;
	EditText passwordInput = null;
	private EditText passwordConfirmInput = null;
	private CheckBox agreementCheckBox = null;
	private LinearLayout protocolLayout = null;

	private void updateButtonState() {
	}

	final void register() {
		
		String name = nameInput.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(RegisterActivity.this, "请输入本人真实姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String idCard = idCardInput.getText().toString();
		// The empty test runs first, so the ServerApi validator only sees non-empty text.
		if (TextUtils.isEmpty(idCard) || !ServerApi.getInstance().isValidIdCode(idCard)) {
			Toast.makeText(RegisterActivity.this, "请输入本人真实有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}

		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)
				|| !ServerApi.getInstance().isValidMobilePhone(phone)) {
			Toast.makeText(RegisterActivity.this, "请输入本人手机号码,确保能收到确认短信",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			password = "";
		}

		int len = password.length();
		// Both bounds are inclusive: 5 characters is rejected, 6 and 20 pass, 21 is rejected, and
		// an empty field counts as length 0.
		if (len < 6 || len > 20) {
			Toast.makeText(RegisterActivity.this, "密码长度为（6 - 20）字符", Toast.LENGTH_SHORT).show();
			return;
		}

		String confirm = passwordConfirmInput.getText().toString();
		if (TextUtils.isEmpty(confirm)) {
			confirm = "";
		}

		// Compared exactly, case and spaces included; because length is checked first, a short
		// password reports its length and not a mismatch.
		if (!password.equals(confirm)) {
			Toast.makeText(RegisterActivity.this, "密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}

		// The agreement box is checked last, after every field has passed.
		if (agreementCheckBox.isChecked() == false) {
			Toast.makeText(RegisterActivity.this, "请阅读并接受身份通会员服务条款", Toast.LENGTH_SHORT).show();
			return;
		}

		new RegisterTask(RegisterActivity.this).execute();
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

		setContentView(R.layout.register);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.Register));

		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new RegisterFinishListener(this));

		submitButton = (Button) findViewById(R.id.navigation_right);
		submitButton.setText(R.string.Register);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setEnabled(true);
		submitButton.setOnClickListener(new RegisterSubmitListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		nameInput = (EditText) findViewById(R.id.register_name);
		nameInput.addTextChangedListener(this);
		idCardInput = (EditText) findViewById(R.id.register_idcode);
		idCardInput.addTextChangedListener(this);
		phoneInput = (EditText) findViewById(R.id.register_phone);
		phoneInput.addTextChangedListener(this);
		passwordInput = (EditText) findViewById(R.id.register_password);
		passwordInput.addTextChangedListener(this);
		passwordConfirmInput = (EditText) findViewById(R.id.register_password_verify);
		passwordConfirmInput.addTextChangedListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.checkBox_protocol);
		// The box starts unticked, so registration is refused until the user ticks it.
		agreementCheckBox.setChecked(false);

		protocolLayout = (LinearLayout) findViewById(R.id.linearLayout_protocol_text);
		// The protocol text row is made clickable so that its taps reach RegisterProtocolListener.
		protocolLayout.setClickable(true);
		protocolLayout.setOnClickListener(new RegisterProtocolListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity explicitly, and the event is still passed to the
		// superclass, so default handling runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
