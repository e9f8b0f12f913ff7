/*
 * Subscription screen with twelve service checkboxes and one separate generall box. onCreate binds
 * the boxes, clears them and attaches a toggle listener to each. When logged in, it also fills
 * them from GuardPrefs and starts SubscribeOrderRelTask if ServerApi's SubscribeOptions are not
 * yet synced. onResume redraws every box through updateCheckBoxes and updateGeneralBox.
 * submitChanges sends only what differs. The twelve boxes are compared with SubscribeOptions and
 * go out together in SubscribeOrderSubmitTask. The generall box is compared with GuardPrefs and
 * goes out in GeneralNotifyTask. If neither task starts, a toast is shown instead.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.GuardPrefs;
import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;
import com.allevex.veldero.provider.SubscribeOptions;

/**
 * 订购签约页面。
 * 
 */
public class SubSrvActivity extends Activity {
    /**
     * 提交按钮
     */
    private Button submitButton = null;
    /**
     * 任务进度条
     */
    ProgressBar progressBar = null;
    /**
     * 是否订购泄露通知
     */
    CheckBox leakCheckBox = null;
    /**
     * These boxes map to GuardPrefs as follows: leaks to xielou1, leakss to
     * xielou2, usage to verifyNoti, usagee to hecha. generall maps to isDeviceInstalled, which
     * does not depend on login.
     */
    CheckBox leaksCheckBox = null;
    CheckBox leakssCheckBox = null;
    CheckBox usageCheckBox = null;
    CheckBox usageeCheckBox = null;
    CheckBox generallCheckBox = null;
    /** 通用通知 */
    CheckBox generalCheckBox = null;
    /**查询1*/
    CheckBox serviceCheckBox = null;
    /**查询2*/
    CheckBox serviceCheckBox2 = null;
    /**查询3*/
    CheckBox serviceCheckBox3 = null;
    /**挂失1*/
    CheckBox contrastCheckBox = null;
    /**挂失2*/
    CheckBox contrastCheckBox2 = null;
    /**挂失3*/
    CheckBox contrastCheckBox3 = null;
    
    /**
     * 更新当前订阅选项状态。
     */
    final void updateCheckBoxes() {
        // When logged in, the boxes mirror GuardPrefs. When logged out, all are cleared. Both
        // branches enable every box. Ticks made while logged out are never sent, because
        // submitChanges compares these boxes only for a logged-in session.
        if (ServerApi.getInstance().loggedIn) {
            // Mapping used here: leak to isLeakNoti, usage to isVerifyNoti, service 1 to 3 to
            // isChaxun1 to isChaxun2, contrast 1 to 3 to isGuashi1Enabled to isGuashi3Enabled, and
            // general to isZazhiEnabled.
            leakCheckBox.setChecked(GuardPrefs.getInstance().isLeakNoti());
            leaksCheckBox.setChecked(GuardPrefs.getInstance().isXielou1());
            leakssCheckBox.setChecked(GuardPrefs.getInstance().isXielou2());
            usageCheckBox.setChecked(GuardPrefs.getInstance().isVerifyNoti());
            usageeCheckBox.setChecked(GuardPrefs.getInstance().isHecha());
            serviceCheckBox.setChecked(GuardPrefs.getInstance().isChaxun1());
            serviceCheckBox2.setChecked(GuardPrefs.getInstance().isChaxun2());
            serviceCheckBox3.setChecked(GuardPrefs.getInstance().isChaxun3());
            contrastCheckBox.setChecked(GuardPrefs.getInstance().isGuashi1Enabled());
            contrastCheckBox2.setChecked(GuardPrefs.getInstance().isGuashi2Enabled());
            contrastCheckBox3.setChecked(GuardPrefs.getInstance().isGuashi3Enabled());
            generalCheckBox.setChecked(GuardPrefs.getInstance().isZazhiEnabled());
            leakCheckBox.setEnabled(true);
            leaksCheckBox.setEnabled(true);
            leakssCheckBox.setEnabled(true);
            usageCheckBox.setEnabled(true);
            usageeCheckBox.setEnabled(true);
            generalCheckBox.setEnabled(true);
            serviceCheckBox.setEnabled(true);
            serviceCheckBox2.setEnabled(true);
            serviceCheckBox3.setEnabled(true);
            contrastCheckBox.setEnabled(true);
            contrastCheckBox2.setEnabled(true);
            contrastCheckBox3.setEnabled(true);
        } else {
            // The generall box is not touched here; updateGeneralBox handles it separately.
            leakCheckBox.setChecked(false);
            leaksCheckBox.setChecked(false);
            leakssCheckBox.setChecked(false);
            usageCheckBox.setChecked(false);
            usageeCheckBox.setChecked(false);
            serviceCheckBox.setChecked(false);
            serviceCheckBox2.setChecked(false);
            serviceCheckBox3.setChecked(false);
            contrastCheckBox.setChecked(false);
            contrastCheckBox2.setChecked(false);
            contrastCheckBox3.setChecked(false);
            generalCheckBox.setChecked(false);
            leakCheckBox.setEnabled(true);
            leaksCheckBox.setEnabled(true);
            leakssCheckBox.setEnabled(true);
            usageCheckBox.setEnabled(true);
            usageeCheckBox.setEnabled(true);
            generalCheckBox.setEnabled(true);
            serviceCheckBox.setEnabled(true);
            serviceCheckBox2.setEnabled(true);
            serviceCheckBox3.setEnabled(true);
            contrastCheckBox.setEnabled(true);
            contrastCheckBox2.setEnabled(true);
            contrastCheckBox3.setEnabled(true);
        }
    }
    
    /**
     * 显示提交按钮并更新generall选项状态。
     */
    final void updateGeneralBox() {
        // The submit button is shown and enabled again on every resume, whatever the login state.
        submitButton.setVisibility(Button.VISIBLE);
        submitButton.setEnabled(true);
        // Read straight from GuardPrefs with no login check, so this box keeps its stored value
        // even for a logged-out user.
        generallCheckBox.setChecked(GuardPrefs.getInstance().isDeviceInstalled());
        generallCheckBox.setEnabled(true);
    }
    
    /**
     * 提交当前订阅选项。
     */
    final void submitChanges() {
        // This stays false only if neither comparison below finds a difference. Both tasks can
        // start in the same call.
        boolean taskStarted = false;
        
        if (ServerApi.getInstance().loggedIn) {
            SubscribeOptions options = ServerApi.getInstance().getOrderItem();
            // The box states are read once here, so the comparison and the decision to send use
            // one consistent snapshot.
            boolean leakChecked = leakCheckBox.isChecked();
            boolean leaksChecked = leaksCheckBox.isChecked();
            boolean leakssChecked = leakssCheckBox.isChecked();
            boolean usageChecked = usageCheckBox.isChecked();
            boolean usageeChecked = usageeCheckBox.isChecked();
            boolean generalChecked = generalCheckBox.isChecked();
            boolean serviceChecked = serviceCheckBox.isChecked();
            boolean service2Checked = serviceCheckBox2.isChecked();
            boolean service3Checked = serviceCheckBox3.isChecked();
            boolean contrastChecked = contrastCheckBox.isChecked();
            boolean contrast2Checked = contrastCheckBox2.isChecked();
            boolean contrast3Checked = contrastCheckBox3.isChecked();
            // Compares against the ServerApi's SubscribeOptions, not GuardPrefs, which filled
            // the boxes. Each value pairs with the *Ordered flag that SubscribeOrderSubmitTask sets.
            // Any single difference sends the whole set in one task.
            if (leakChecked != options.leakOrdered || usageChecked != options.usageOrdered || leaksChecked != options.leaksOrdered || usageeChecked != options.usageeOrdered || leakssChecked != options.leakssOrdered || generalChecked != options.generalOrdered || serviceChecked != options.serviceOrdered || service2Checked != options.service2Ordered || service3Checked != options.service3Ordered || contrastChecked != options.contrastOrdered || contrast2Checked != options.contrast2Ordered || contrast3Checked != options.contrast3Ordered) {
                // One changed box is enough to send the whole set. For example, ticking only
                // serviceCheckBox2 still starts a single SubscribeOrderSubmitTask for all twelve.
                taskStarted = true;
                submitLeakSubscription();
            }
        }
        
        // This check runs outside the login branch and compares with GuardPrefs, so a change to
        // the generall box is sent even when logged out.
        if (GuardPrefs.getInstance().isDeviceInstalled() != generallCheckBox.isChecked()) {
            taskStarted = true;
            submitGeneralSubscription();
        }
        
        // No network call happens on this path, yet the success toast still appears. For example,
        // when logged out with the generall box unchanged, the user sees success without anything
        // being sent.
        if (!taskStarted) {
            Toast.makeText(this, "订购服务提交成功。", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 读取订阅服务选项数据。
     */
    private void loadSubscriptionInfo() {
        SubscribeOptions item = ServerApi.getInstance()
                .getOrderItem();
        // The fetch runs only while the options are not synced, so repeat visits reuse the cached
        // SubscribeOptions.
        if (!item.synced) {
            new SubscribeOrderRelTask(this).execute();
        }
    }
    
    /**
     * 发送数字守护订阅选项改变。
     */
    private void submitLeakSubscription() {
        // The task is given this activity, so the result handling can reach the boxes and
        // progressBar fields.
        new SubscribeOrderSubmitTask(this).execute();
    }
    /**
     * 发送generall选项改变。
     */
    private void submitGeneralSubscription() {
        // This is only reached when the generall box differs from GuardPrefs.isDeviceInstalled.
        new GeneralNotifyTask(this).execute();
    }
    
    /**
     * 当Activity第一次被创建的时候调用的函数。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribute_srv);
        
        // 设置标题
        TextView title = (TextView)findViewById(R.id.navigation_bar_title);
        title.setText(getResources().getString(R.string.subscribe));
        
        //设置返回按钮
        Button navButton = (Button) this.findViewById(R.id.id_navigation_bar_home);
        // The extra key is the literal "From:". TextUtils.isEmpty treats a missing extra (null)
        // the same as an empty one, so both give the home button; any other value gives a back
        // button.
        String fromInfo = this.getIntent().getStringExtra("From:");
        if (TextUtils.isEmpty(fromInfo)) {
            navButton.setText(R.string.home);
            navButton.setOnClickListener(new SubSrvHomeClickListener(this));
        } else {
            navButton.setText(R.string.back);
            navButton.setOnClickListener(new SubSrvFinishClickListener(this));
        }
        
        // The progress bar is package-visible so code outside this class in the package can show
        // or hide it.
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        
        // Add action button
        submitButton = (Button) this.findViewById(R.id.navigation_right);
        // Submitting goes through SubSrvActionClickListener, which is given this activity.
        submitButton.setText(R.string.submit);
        submitButton
                .setOnClickListener(new SubSrvActionClickListener(this));
        
        // 泄漏通知开关
        leakCheckBox = (CheckBox) findViewById(R.id.checkBox_leak);
        // leaks, leakss, usagee, generall and general each have their own layout id; generall and
        // general are separate boxes tied to different GuardPrefs values.
        leaksCheckBox = (CheckBox) findViewById(R.id.checkBox_leaks);
        leakssCheckBox = (CheckBox) findViewById(R.id.checkBox_leakss);
        
        usageCheckBox = (CheckBox) findViewById(R.id.checkBox_usage);
        
        usageeCheckBox = (CheckBox) findViewById(R.id.checkBox_usagee);
        
        generallCheckBox = (CheckBox) findViewById(R.id.checkBox_generall);
        generalCheckBox = (CheckBox) findViewById(R.id.checkBox_general);
        
        serviceCheckBox = (CheckBox) findViewById(R.id.fuwu);
        serviceCheckBox2 = (CheckBox) findViewById(R.id.fuwuu);
        serviceCheckBox3 = (CheckBox) findViewById(R.id.fuwuuu);
        contrastCheckBox = (CheckBox) findViewById(R.id.duiho);
        contrastCheckBox2 = (CheckBox) findViewById(R.id.duihoo);
        contrastCheckBox3 = (CheckBox) findViewById(R.id.duihooo);
        
        // Each box starts unticked before its listener is attached, so a logged-out user first
        // sees every service box cleared.
        leakCheckBox.setChecked(false);
        leakCheckBox
                .setOnClickListener(new LeakOrderToggleListener(this));
        leaksCheckBox.setChecked(false);
        leaksCheckBox
                .setOnClickListener(new LeakOrder2ToggleListener(this));
        leakssCheckBox.setChecked(false);
        leakssCheckBox
                .setOnClickListener(new LeakOrder3ToggleListener(this));
        usageCheckBox.setChecked(false);
        usageCheckBox
                .setOnClickListener(new UsageOrderToggleListener(this));
        usageeCheckBox.setChecked(false);
        usageeCheckBox
                .setOnClickListener(new UsageOrder2ToggleListener(this));
        serviceCheckBox.setChecked(false);
        serviceCheckBox
                .setOnClickListener(new ServiceOrderToggleListener(this));
        serviceCheckBox2.setChecked(false);
        serviceCheckBox2.setOnClickListener(new ServiceOrder2ToggleListener(this));
        serviceCheckBox3.setChecked(false);
        serviceCheckBox3.setOnClickListener(new ServiceOrder3ToggleListener(this));
        contrastCheckBox.setChecked(false);
        contrastCheckBox.setOnClickListener(new ContrastOrderToggleListener(this));
        contrastCheckBox2.setChecked(false);
        contrastCheckBox2.setOnClickListener(new ContrastOrder2ToggleListener(this));
        contrastCheckBox3.setChecked(false);
        contrastCheckBox3.setOnClickListener(new ContrastOrder3ToggleListener(this));
        generalCheckBox.setChecked(false);
        generalCheckBox.setOnClickListener(new GeneralOrderToggleListener(this));
        // Unlike the other boxes, generall is filled from GuardPrefs here whatever the login
        // state.
        generallCheckBox.setChecked(GuardPrefs.getInstance().isDeviceInstalled());
        
        // The fetch runs in the background, so the boxes below show whatever GuardPrefs holds at this
        // moment.
        if (ServerApi.getInstance().loggedIn) {
            // The query runs in the background, so the boxes below reflect GuardPrefs as it is
            // now. onResume, which runs after onCreate, fills them again through updateCheckBoxes.
            loadSubscriptionInfo();
            leakCheckBox.setChecked(GuardPrefs.getInstance().isLeakNoti());
            leaksCheckBox.setChecked(GuardPrefs.getInstance().isXielou1());
            leakssCheckBox.setChecked(GuardPrefs.getInstance().isXielou2());
            usageCheckBox.setChecked(GuardPrefs.getInstance().isVerifyNoti());
            usageeCheckBox.setChecked(GuardPrefs.getInstance().isHecha());
            serviceCheckBox.setChecked(GuardPrefs.getInstance().isChaxun1());
            serviceCheckBox2.setChecked(GuardPrefs.getInstance().isChaxun2());
            serviceCheckBox3.setChecked(GuardPrefs.getInstance().isChaxun3());
            contrastCheckBox.setChecked(GuardPrefs.getInstance().isGuashi1Enabled());
            contrastCheckBox2.setChecked(GuardPrefs.getInstance().isGuashi2Enabled());
            contrastCheckBox3.setChecked(GuardPrefs.getInstance().isGuashi3Enabled());
            generalCheckBox.setChecked(GuardPrefs.getInstance().isZazhiEnabled());
        }
        
        generallCheckBox
                .setOnClickListener(new GeneralNotifyToggleListener(this));
    }
    
    /**
     * 当Activity的界面开始重新显示时调用的函数，有可能是返回或者重新开启。
     */
    @Override
    public void onResume() {
        // The log tag is "SubscribeActivity", not this class's name, when searching logs.
        AppLog.verbose("SubscribeActivity", "onResume()");
        
        // The boxes are refreshed before super.onResume, so the page is already up to date when it
        // becomes visible.
        this.updateCheckBoxes();
        this.updateGeneralBox();
        
        super.onResume();
    }
    
}
