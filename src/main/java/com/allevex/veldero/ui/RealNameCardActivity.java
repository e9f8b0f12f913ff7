/*
 * Collects a real name, an 18-character ID card number and an 11-digit phone number, checks them
 * in that order, and starts RealNameCardRegisterTask only when all pass and the agreement box is
 * ticked. Each failed check shows a toast and stops; the space checks and format checks also clear
 * the field they rejected. The static helpers decide what counts as a simplified Chinese name and
 * as a phone number, while isValidIdCard also leaves the normalized card number in idCardNumber.
 * The busy flag is set before the task starts, so submitCard ignores later taps while it is true.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.icu.text.Transliterator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class RealNameCardActivity extends Activity implements TextWatcher {

	Button registerButton = null;
	boolean busy = false;
	ProgressBar progressBar = null;
	EditText nameInput = null;
	EditText idCardInput = null;
	EditText phoneInput = null;
	private CheckBox agreementCheckBox = null;
	private LinearLayout protocolLayout = null;
	/**
	 * Holds the card number as normalized by isValidIdCard, with lower-case letters raised; it
	 * stays null until a card number first passes that check.
	 */
	String idCardNumber = null;

	final void submitCard() {
		// A registration still under way is not started again.
		if (busy) {
			return;
		}
		String name = nameInput.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(RealNameCardActivity.this, "请输入本人真实姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		// Spaces are tested before the character check, so a name with a space gets its own
		// message and an emptied field instead of the simplified-Chinese message.
		if (name.contains(" ")) {
			Toast.makeText(RealNameCardActivity.this, "姓名中请不要包含空格", Toast.LENGTH_SHORT)
							.show();
			nameInput.setText("");
			return;
		}
		if (!isChineseName(name)) {
			Toast.makeText(RealNameCardActivity.this, "姓名请输入简体中文", Toast.LENGTH_SHORT).show();
			nameInput.setText("");
			return;
		}
		
		String idCard = idCardInput.getText().toString();
		if (TextUtils.isEmpty(idCard)) {
			Toast.makeText(RealNameCardActivity.this, "请输入本人真实有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (idCard.contains(" ")) {
			Toast.makeText(RealNameCardActivity.this, "号码中请不要包含空格", Toast.LENGTH_SHORT)
							.show();
			idCardInput.setText("");
			return;
		}
		if (!isValidIdCard(idCard)) {
			Toast.makeText(RealNameCardActivity.this, "号码必须是18位数字和大写字母", Toast.LENGTH_SHORT).show();
			idCardInput.setText("");
			return;
		}

		String phone = phoneInput.getText().toString();
		// The ServerApi phone check runs before the space and length checks, so any input it
		// rejects gets this generic toast and keeps its text.
		if (TextUtils.isEmpty(phone)
				|| !ServerApi.getInstance().isValidMobilePhone(phone)) {
			Toast.makeText(RealNameCardActivity.this, "请输入本人手机号码,确保能收到确认短信",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (phone.contains(" ")) {
			Toast.makeText(RealNameCardActivity.this, "手机号中请不要包含空格", Toast.LENGTH_SHORT)
							.show();
			phoneInput.setText("");
			return;
		}
		if (!isPhoneNumber(phone)) {
			Toast.makeText(RealNameCardActivity.this, "手机号必须是11位数字", Toast.LENGTH_SHORT).show();
			phoneInput.setText("");
			return;
		}
		
		// The agreement box is checked last, so field errors are always reported before the
		// unticked box.
		if (agreementCheckBox.isChecked() == false) {
			Toast.makeText(RealNameCardActivity.this, "请阅读并接受手机实名登记服务条款", Toast.LENGTH_SHORT).show();
			return;
		}
		// The flag is raised before execute, so a second tap that arrives before the task runs is
		// already ignored.
		busy = true;
		new RealNameCardRegisterTask(RealNameCardActivity.this).execute();
	}
	
	public static boolean isChineseChar(char c) 
    { 
     // Matches exactly one character in the range U+4E00 to U+9FA5; Latin letters, digits and
     // characters outside that range fail.
     return String.valueOf(c).matches("[\u4E00-\u9FA5]"); 
    }
	
	// Middle dots are allowed as name separators; every other character must be simplified Chinese.
	public static boolean isChineseName(String str) { 
	    for (int i = 0; i < str.length(); i++) {
	    	// Only characters other than the two dot forms must pass both checks. An empty string
	    	// has no characters and returns true, but submitCard rejects empty names before
	    	// calling this.
	    	if (!String.valueOf(str.charAt(i)).equals("·") &
	    		!String.valueOf(str.charAt(i)).equals("•")) {
	    		if (!isChineseChar(str.charAt(i)) || !isSimplifiedChinese(String.valueOf(str.charAt(i)))) {
	    			return false;
	    		}
	    	}
	    }
	    return true;
	}
	
	// The text counts as simplified when the conversion leaves it unchanged.
	public static boolean isSimplifiedChinese(String str) {
		// A fresh ICU transliterator is created on each call, and isChineseName calls this once
		// per character; any character that the conversion changes makes the result false.
		return Transliterator.getInstance("Traditional-Simplified").transliterate(str).equals(str);
	}
	
	public static boolean isPhoneNumber(String str) {
		// Exactly 11 characters are required, each accepted by Character.isDigit, which also
		// accepts digits from other scripts such as full-width ones.
		if (str.length() != 11) return false;
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	// Lower-case letters are turned to upper case; the result is kept in idCardNumber.
	public boolean isValidIdCard(String numberString) {
	    // Digits and upper-case letters pass unchanged, and any other character fails. For
	    // example, "12345678901234567x" is stored as "12345678901234567X".
	    if (numberString.length() != 18) return false;
	    for (int i = 0; i < numberString.length(); i ++) {
	        // replace changes every copy of that letter at once, so later copies are already upper
	        // case when the loop reaches them. The length never changes, so index i stays in step.
	        // For Latin letters toTitleCase gives the same result as upper case.
	        if (!Character.isDigit(numberString.charAt(i)) & !Character.isUpperCase(numberString.charAt(i))) {
	            if (Character.isLowerCase(numberString.charAt(i))) {
	            	numberString = numberString.replace(String.valueOf(numberString.charAt(i)), String.valueOf(Character.toTitleCase(numberString.charAt(i))));
	            } else {
	                return false;
	            }
	        }
	    }
	    // Reached only after all 18 characters pass; any failure returns earlier and leaves
	    // idCardNumber as it was.
	    idCardNumber = numberString;
	    return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.real_namecard);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.title_real_namecard));

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		nameInput = (EditText) findViewById(R.id.login_password);
		nameInput.addTextChangedListener(this);
		idCardInput = (EditText) findViewById(R.id.login_idtagno);
		idCardInput.addTextChangedListener(this);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		phoneInput.addTextChangedListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.fwtk);
		// The box starts unticked, so submitCard refuses to register until the user ticks it.
		agreementCheckBox.setChecked(false);
		registerButton = (Button) findViewById(R.id.reg_button);

		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new RealNameCardFinishListener(this));

		registerButton.setOnClickListener(new RealNameCardSubmitListener(this));

		// The agreement row is its own view: its single-line label is set here, and a tap on the
		// row goes to RealNameCardAgreementListener.
		View agreement = findViewById(R.id.fwtkch);
		TextView singleLineText = (TextView)agreement.findViewById(R.id.single_line_press_txt);
		singleLineText.setText("我已经阅读并接受用户须知");
		agreement.setOnClickListener(new RealNameCardAgreementListener(this));
	}
}
