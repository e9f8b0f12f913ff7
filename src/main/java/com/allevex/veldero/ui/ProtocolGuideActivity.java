/*
 * Shows a static guide screen: it loads the protocol_guide layout, titles the shared navigation
 * bar, turns the bar's left button into a back button handled by ProtocolGuideFinishListener, and
 * lets the protocol text scroll.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.R;

public class ProtocolGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.protocol_guide);
		
		TextView titleText = ((TextView) findViewById(R.id.navigation_bar_title));
		titleText.setText(getResources().getString(R.string.protocol_guide));
		
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.back);
		backButton.setOnClickListener(new ProtocolGuideFinishListener(this));

		TextView textView = (TextView) findViewById(R.id.protocol_txt);
		// A scrolling movement method lets the text view scroll its own long content without an
		// enclosing ScrollView.
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
}
