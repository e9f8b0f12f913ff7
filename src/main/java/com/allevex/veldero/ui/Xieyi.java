/*
 * Static protocol guide screen that sets the title, makes the back button close the activity
 * through XieyiCloseListener, and lets the protocol text scroll inside its TextView.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * 协议指引界面。
 * 
 */
public class Xieyi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi);

		// 标题
		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(this.getResources().getString(R.string.protocol_guide));

		// 返回
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new XieyiCloseListener(this));
		
		TextView textView = (TextView) findViewById(R.id.protocol_txt);
		// Without a ScrollingMovementMethod, text taller than the TextView would be clipped
		// instead of scrolling.
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
}
