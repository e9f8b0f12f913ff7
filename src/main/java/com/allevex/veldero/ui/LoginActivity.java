/*
 * Handles login, logout, account binding and order-relation queries, each run by a task built on
 * this activity. onCreate fills the ID and password fields from GuardPrefs and sets both
 * checkboxes from the same preferences. It also picks the right button's label and listener from
 * ServerApi.loggedIn. The activity is the TextWatcher for both fields; only afterTextChanged acts,
 * and it forwards to onInputChanged, which has an empty body.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

public class LoginActivity extends Activity implements TextWatcher {
	
	Button actionButton = null;
	ProgressBar progressBar = null;
	EditText idInput = null;
	EditText passwordInput = null;
	private Button registerButton = null;
	
	CheckBox autoLoginBox = null;
	CheckBox rememberPwdBox = null;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		onInputChanged();
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: an empty ID first, then the
	 * password. The task starts only when both checks pass.
	 */
	final void login() {
		String idTagNo = idInput.getText().toString();
		if (TextUtils.isEmpty(idTagNo)) {
			Toast.makeText(this, "请输入您的身份通号或手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String password = passwordInput.getText().toString();
		// A password that is empty or shorter than 6 characters is rejected with the same prompt;
		// for example "abc12" (5 characters) stops here.
		if (TextUtils.isEmpty(password) || password.length()<6) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
			
		}
		
		new LoginTask(this).execute();
	}
	
	final void logout(){
		// Each call builds a new task, since an AsyncTask instance can be executed only once; the
		// same holds for the two methods below.
		new LoginLogoutTask(this).execute();
	}
	
	final void bindAccount(){
		new LoginBindTask(this).execute();
	}
	
	final void queryOrderRelation(){
		new LoginOrderRelationTask(this).execute();
	}
	
	private void onInputChanged() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
		titleView.setText(getResources().getString(R.string.Login));
		Button finishBtn = (Button)(findViewById(R.id.id_navigation_bar_home));
		finishBtn.setText(R.string.back);
		finishBtn.setOnClickListener(new LoginCloseClickListener(this));
		
		//set forget password button
		View zhView = findViewById(R.id.zhaohui);
		zhView.setOnClickListener(new LoginRecoverClickListener(this));
		
		//set action button
		actionButton = (Button)findViewById(R.id.navigation_right);
		// The label and listener are chosen once, at creation; a later login or logout does not
		// swap them while this instance lives.
		if(ServerApi.getInstance().loggedIn){
			actionButton.setText(R.string.Logout);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(new LoginLogoutClickListener(this));
		}else{
			actionButton.setText(R.string.Login);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(new LoginLoginClickListener(this));
		}
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		//get user input editText
		idInput = (EditText)findViewById(R.id.login_idtagno);
		idInput.addTextChangedListener(this);
		passwordInput = (EditText)findViewById(R.id.login_password);
		passwordInput.addTextChangedListener(this);
		
		//set check box and intialize
		autoLoginBox = (CheckBox)findViewById(R.id.auto_login);
		autoLoginBox.setChecked(GuardPrefs.getInstance().isAutoLogin());
		rememberPwdBox = (CheckBox)findViewById(R.id.remember_pwd);
		rememberPwdBox.setChecked(GuardPrefs.getInstance().isSavePassword());
		
		//set register button listener
		registerButton = (Button)findViewById(R.id.button_login_register);
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		//set user input text from preference setting
		idInput.setText(GuardPrefs.getInstance().getIdTagNo());
		if(GuardPrefs.getInstance().isSavePassword()){
			passwordInput.setText(GuardPrefs.getInstance().getPassword());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
