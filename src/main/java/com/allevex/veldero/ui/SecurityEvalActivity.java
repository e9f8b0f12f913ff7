/*
 * Shows the privacy check page with three kinds of data, all read from GuardPrefs: overall leak
 * totals, the user's own leak counts and two subscription states. The totals are always filled.
 * The per-user counts and subscription states are filled only while ServerApi reports a login;
 * otherwise they show placeholder text. When logged in, onCreate also starts SafeNumLoadTask and
 * OrderRelQueryTask, but only if ServerApi's cached data is not yet marked updated or synced.
 * onResume refills every field from GuardPrefs, so values stored while the page was hidden appear
 * when the user comes back.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldero.app.R;

/**
 * 
 * SecurityEvalActivity: 个人信息保护测评页面。
 * 用于显示个人信息侦测首页。
 *
 */
public class SecurityEvalActivity extends Activity {
	/*任务忙标志*/
	ProgressBar progressBar = null;
	/*泄漏检测按钮*/
	private Button queryButton = null;
	/**
	 * Both flags are reset and recomputed on every showSubscriptionStatus call, so they only hold
	 * the state last drawn on screen.
	 */
	private boolean leakSubscribed = false;
	private boolean usageSubscribed = false;
	
	/**
	 * 显示泄漏总次数信息。
	 */
	private void showTotalStats() {
		TextView tx;
		// The totals do not depend on login, so no login check guards this method.
		tx = (TextView)findViewById(R.id.total_id_number_leak);
		tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getTotalIdNumberLeakNum()));
		
		tx = (TextView)findViewById(R.id.total_leak_notice);
		tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getTotalNoticeLeakNum()));
		
		tx = (TextView)findViewById(R.id.total_loss_report);
		tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getTotalLossReportNum()));
	}
	
	/**
	 * 显示泄漏信息。
	 */
	final void showLeakStats() {
		TextView tx;
		// Login is read from the ServerApi singleton on each call, so a login or logout is picked
		// up on the next onResume.
		if (com.allevex.veldero.provider.ServerApi.getInstance().loggedIn) {
			tx = (TextView)findViewById(R.id.id_number_leak);
			tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getIdNumberLeakNum()));
			
			tx = (TextView)findViewById(R.id.leak_notice);
			tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getNoticeLeakNum()));
			
			tx = (TextView)findViewById(R.id.loss_report);
			tx.setText(String.valueOf(com.veldero.app.GuardPrefs.getInstance().getLossReportNum()));
		} else {
			tx = (TextView)findViewById(R.id.id_number_leak);
			// When logged out, each of the three counters shows the same placeholder text instead
			// of a number.
			tx.setText("未知");
			
			tx = (TextView)findViewById(R.id.leak_notice);
			tx.setText("未知");
			
			tx = (TextView)findViewById(R.id.loss_report);
			tx.setText("未知");
		}
	}
	
	/**
	 * 显示订阅状态。
	 */
	final void showSubscriptionStatus() {
		// Clearing the flags first means a logged-out user sees "not subscribed" even when
		// GuardPrefs still holds true from an earlier session.
		leakSubscribed = false;
		usageSubscribed = false;
		if (com.allevex.veldero.provider.ServerApi.getInstance().loggedIn) {
			leakSubscribed = com.veldero.app.GuardPrefs.getInstance().isLeakNoti();
			usageSubscribed = com.veldero.app.GuardPrefs.getInstance().isVerifyNoti();
		}
		
		// textView8 shows the state from isLeakNoti and textView10 shows the state from
		// isVerifyNoti.
		TextView tx = (TextView)findViewById(R.id.textView8);
		tx.setText(leakSubscribed ? "已订购" : "未订购");
		tx = (TextView)findViewById(R.id.textView10);
		tx.setText(usageSubscribed ? "已订购" : "未订购");
	}
	
	/** 加载隐私号码数据 */
	private void loadLeakInfo() {
		// The task starts only while the cached private-number data is not marked updated, so
		// reopening the page does not fetch it again.
		if (!com.allevex.veldero.provider.ServerApi.getInstance().getSafeNumPrivate().updated) {
			new SafeNumLoadTask(this).execute();
		}
	}
	
	/** 加载服务数据 */
	private void loadServiceInfo() {
		com.allevex.veldero.provider.SubscribeOptions orderRel = com.allevex.veldero.provider.ServerApi.getInstance()
				.getOrderItem();
		// The subscription query runs only once per unsynced state; after the options are marked
		// synced, later onCreate calls skip it.
		if (!orderRel.synced) {
			new OrderRelQueryTask(this).execute();
		}
	}
	
	/**
	 * 当Activity首次创建的时候调用的函数。
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_eval);

        TextView title = (TextView)findViewById(R.id.navigation_bar_title);
        title.setText(getResources().getString(R.string.securityEval));
        
        Button homeButton = (Button) this.findViewById(R.id.id_navigation_bar_home);
        homeButton.setText(R.string.home);
        homeButton.setOnClickListener(new SecurityEvalHomeClickListener(this));
        
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        
        //设置泄漏检测按钮
        queryButton = (Button) this.findViewById(R.id.leakQueryButton);
    	queryButton.setVisibility(Button.VISIBLE);
    	queryButton.setEnabled(true);
    	queryButton.setOnClickListener(new SecurityEvalLeakClickListener(this));
		
		// Cached values are drawn first, before any background load starts below, so the page is
		// never blank while the tasks run.
		showTotalStats();
		showLeakStats();
		showSubscriptionStatus();
		
		// Both loads need a logged-in session; when logged out, no network task is started from
		// this page.
		if (com.allevex.veldero.provider.ServerApi.getInstance().loggedIn) {
			loadLeakInfo();
			loadServiceInfo();
		}
    }
	
	@Override
    public void onResume() {
        super.onResume();
        
		// This repeats the onCreate fill so counts written by the background tasks, or changed on
		// other screens, show up on return.
		showTotalStats();
		showLeakStats();
		showSubscriptionStatus();
    }
}
