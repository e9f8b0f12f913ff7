/*
 * Screen that shows two counts kept in GuardPrefs: the total id check count, and either the user's
 * own count or a prompt, depending on login and isHecha. onCreate finds the value text views
 * inside two reused combination layouts and sets their titles. onResume refills both values each
 * time the screen becomes visible, so counts updated elsewhere show on return.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldero.app.GuardPrefs;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

public class VerifyNotifyActivity extends Activity {
	private TextView totalNumText = null;
	private TextView privateNumText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_notify_activity);

		TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
		titleText.setText(this.getResources().getString(R.string.title_activity_id_usage));
		// 返回按钮
		Button backButton = (Button) findViewById(R.id.id_navigation_bar_home);
		backButton.setText(R.string.home);
		backButton.setOnClickListener(new VerifyNotifyHomeListener(this));

		View totalNumView = findViewById(R.id.verify_total_num);
		TextView verifyTotalNumTitle = (TextView) totalNumView.findViewById(R.id.id_combinatiion_text_edit_title);
		verifyTotalNumTitle.setText(R.string.check_total_num_txt);
		totalNumText = (TextView) totalNumView.findViewById(R.id.id_combination_text_edit_data);

		View privateNumView = findViewById(R.id.verify_num_by_id);
		TextView verifyPrivateNumTitle = (TextView) privateNumView.findViewById(R.id.id_combinatiion_text_edit_title);
		verifyPrivateNumTitle.setText(R.string.check_private_num_txt);
		privateNumText = (TextView) privateNumView.findViewById(R.id.id_combination_text_edit_data);
	}

	@Override
	public void onResume() {
		super.onResume();
		totalNumText.setText(String.valueOf(GuardPrefs.getInstance().getTotalIdCheckNum()));
		// The second value asks the user to log in unless a ServerApi session exists. With a
		// session it shows getIdCheckNum only when isHecha is true, and otherwise a prompt to
		// order the notification service.
		String hechaNumber = "请您登录后查看";
		if (ServerApi.getInstance().loggedIn) {
			if (GuardPrefs.getInstance().isHecha()) {
				hechaNumber = String.valueOf(GuardPrefs.getInstance().getIdCheckNum());
			} else {
				hechaNumber = "请您订购通知服务";
			}
		}
		privateNumText.setText(hechaNumber);
	}
}
