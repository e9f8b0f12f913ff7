/*
 * Builds the "more" menu. It is a list of rows that share a child text id for their label, and
 * each row has its own click listener. It also holds a WeChat SDK handle, created and registered
 * in onCreate, that shareWeixin uses to send a web-page share. The login/logout label on the
 * action button is set again on every resume from ServerApi.loggedIn.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class MoreActivity extends Activity {
	ProgressBar progressBar = null;
	Button actionButton = null;
	
	/**
	 * Set in onCreate, which must run before shareWeixin uses it.
	 */
	private IWXAPI wxApi;
	
	final void shareWeixin(){
		//分享链接
		WXWebpageObject pageObj = new WXWebpageObject();
		pageObj.webpageUrl = "http://download.example";
		// Wraps the web-page object in a media message with a title, a description and a thumbnail
		// made from the launcher icon.
		WXMediaMessage msg = new WXMediaMessage(pageObj);
		msg.title = "身份卫士";
		msg.description = "保护个人身份，防止身份泄露；核验身份真伪，防止受骗上当，点击下载，免费使用";
		
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// The bitmap is decoded here only for the thumbnail, so it is recycled once it has been
		// turned into bytes.
		msg.thumbData = bitmapToBytes(bmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// The current time in milliseconds gives each share request a distinct transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		
		wxApi.sendReq(req);
	}
	
	
	/**
	 * Writes the bitmap to an in-memory PNG stream; PNG is lossless, so the quality value of 100
	 * has no effect. The bitmap is recycled only after compression, so it is never read after
	 * recycling.
	 */
	public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		// The bytes are copied out before the stream is closed, so a failure to close is only
		// printed and the result is still returned.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	private void registerWxApp(){
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	final void logout(){
		new MoreLogoutTask(this).execute();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Registers the app with the same id used to create the handle just above.
		registerWxApp();
		
		TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
		titleView.setText(getResources().getString(R.string.more));
		Button homeButton = (Button)(findViewById(R.id.id_navigation_bar_home));
		homeButton.setText(R.string.home);
		homeButton.setOnClickListener(new MoreHomeClickListener(this));
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		//set login button
		actionButton = (Button)findViewById(R.id.reg_button);
		// The initial label is "Login"; onResume sets the final label from the login state.
		actionButton.setText(R.string.Login);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new MoreRegClickListener(this));
		
		
		//set Account button
		final View userView = findViewById(R.id.user_info);
		// Every row uses the same child id for its label, so each lookup is scoped to its own row
		// view.
		final TextView myAccount = (TextView) userView.findViewById(R.id.single_line_press_txt);
		myAccount.setText(R.string.user_info);
		userView.setOnClickListener(new MoreUserInfoClickListener(this));
		
		//set enterprise info button 
		final View enterView = findViewById(R.id.enterprise_info);
		final TextView enterprise = (TextView) enterView.findViewById(R.id.single_line_press_txt);
		enterprise.setText(R.string.enterprise_info);
		enterView.setOnClickListener(new MoreEnterpriseClickListener(this));
		
		//set subscribe button
		final View subscribeView = this.findViewById(R.id.subscribe_aid);
		final TextView subscribe = (TextView) subscribeView.findViewById(R.id.single_line_press_txt);
		subscribe.setText(R.string.subscribe_aid);
		subscribeView.setOnClickListener(new MoreSubscribeClickListener(this));
		
		//set weixin share button
		final View weixinView = this.findViewById(R.id.function_weixin);
		final TextView weixinShare = (TextView) weixinView.findViewById(R.id.single_line_press_txt);
		weixinShare.setText("微信分享");
		weixinView.setOnClickListener(new MoreWeixinShareClickListener(this));
		
		//set sms share button
		final View smsShareView = this.findViewById(R.id.function_duanxin);
		final TextView smsShare = (TextView) smsShareView.findViewById(R.id.single_line_press_txt);
		smsShare.setText("短信分享");
		smsShareView.setOnClickListener(new MoreSmsShareClickListener(this));
		
		//set function guide button
		final View guideBtnView = findViewById(R.id.function_guide);
		final TextView guideBtn = (TextView) guideBtnView.findViewById(R.id.single_line_press_txt);
		guideBtn.setText(R.string.function_guide);
		guideBtnView.setOnClickListener(new MoreGuideClickListener(this));
		
		//set user feedback button
		final View feedbackView = findViewById(R.id.user_feedback);
		final TextView feedback = (TextView) feedbackView.findViewById(R.id.single_line_press_txt);
		feedback.setText(R.string.user_feedback);
		feedbackView.setOnClickListener(new MoreFeedbackClickListener(this));
		
		//set about us button
		final View aboutView = findViewById(R.id.about_us);
		final TextView about = (TextView) aboutView.findViewById(R.id.single_line_press_txt);
		about.setText(R.string.about_us);
		aboutView.setOnClickListener(new MoreAboutClickListener(this));
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Only the label changes; the click listener stays MoreRegClickListener in both states.
		if(ServerApi.getInstance().loggedIn){
			actionButton.setText(R.string.Logout);
		}else{
			actionButton.setText(R.string.Login);
		}
	}
	
}
