/*
 * Registration result screen that decides success or failure only by whether the register_name
 * extra contains an asterisk. On success it shows the name without its first character and
 * relabels the action button. On failure it shows the full name, a back label and the failure
 * image. The same two listeners are attached in both cases.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * 登记结果
 * 
 */
public class Yzwcheng extends Activity {
	private Button actionButton = null;
	private ImageView resultImage;
	// 登记名
	String registerName = null;
	private String maskedName = null;
	private String extraText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yzwcheng);

		resultImage = (ImageView) findViewById(R.id.tupian);

		// 标题
		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		// 登录名文本框
		TextView loginNameText = (TextView) findViewById(R.id.account_title);
		// 登录名
		this.registerName = this.getIntent().getStringExtra("register_name");
		
		this.actionButton = (Button) findViewById(R.id.reg_button);
		// substring(1) drops the first character whether or not that character is the asterisk;
		// for example, "*abc" shows "abc" but "ab*c" shows "b*c".
		if (this.registerName.contains("*")) {
		    this.maskedName = this.registerName.substring(1);
            titleText.setText("登记成功");
            loginNameText.setText(this.maskedName);
            this.actionButton.setText("免费核验我的身份证");
		} else {
		    titleText.setText("登记失败");
            loginNameText.setText(this.registerName);
		}

		// 返回按钮
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		if (this.registerName.contains("*")) {
		    backButton.setText(R.string.home);
		} else {
		    backButton.setText(R.string.back);
		    // The decoded drawable is copied into a mutable ARGB_8888 bitmap before it is set on
		    // the image view.
		    resultImage.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.no).copy(Bitmap.Config.ARGB_8888, true));
		}
		backButton.setOnClickListener(new ResultNextClickListener(this));
		this.actionButton.setOnClickListener(new ResultVerifyClickListener(this));
	}
}
