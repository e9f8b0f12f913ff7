/*
 * Registration step where the user enters a check code for the name, id code, phone and password
 * passed in the launching Intent. onCreate reads those extras, then wires the register button to
 * request a code and the navigation bar's complete button to submit it. Each action starts its own
 * background task built with this activity. The package-private fields, such as codeInput,
 * progressBar and the register values, can be reached from those tasks in the same package.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.R;

/**
 * 注册-校验码验证
 * 
 */
public class Yzheng extends Activity {
	// 用于“完成登记”操作
	private Button completeButton = null;
	// 用于“注册”操作
	private Button regButton = null;
	
	ProgressBar progressBar = null;
	EditText codeInput = null;
	String registerName = null;
	String registerIdCode = null;
	String registerPhone = null;
	private String registerPassword = null;
	
    final void login() {
        new YzhengLoginTask(this).execute();
    }
	
    final void bindAccount() {
        new BindTask(this).execute();
    }

    final void queryOrderRelation() {
        new StatusQueryTask(this).execute();
    }

    final void submitVerifyCode() {
        // An empty code stops here with a toast, so VerifyRegistrationTask never starts without
        // input; text made only of spaces still passes.
        if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
            Toast.makeText(Yzheng.this, "请输入校验码", Toast.LENGTH_SHORT).show();
            return;
        }
        new VerifyRegistrationTask(this).execute();
    }

    final void requestVerifyCode() {
        new FetchVerifyCodeTask(this).execute();
    }

    final void logout() {
        new LogoutTask(this).execute();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yzheng);

		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(this.getResources().getString(R.string.title_real_namecard));

		// Any extra missing from the Intent stays null; nothing here checks for that.
		this.registerName = getIntent().getStringExtra("register_name");
		this.registerIdCode = getIntent().getStringExtra("register_idcode");
		this.registerPhone = getIntent().getStringExtra("register_phone");
		this.registerPassword = getIntent().getStringExtra("register_password");
		
		this.progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		this.codeInput = (EditText)findViewById(R.id.login_phone);
		this.regButton = (Button)findViewById(R.id.reg_button);
		
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new YzhengCloseListener(this));
		
		this.completeButton = (Button) findViewById(R.id.navigation_right);
		this.completeButton.setText("完成登记");
		this.completeButton.setVisibility(View.VISIBLE);
        this.completeButton.setEnabled(true);
        this.completeButton.setOnClickListener(new YzhengSubmitListener(this));
        
        this.regButton.setOnClickListener(new YzhengRequestCodeListener(this));
	}
}
