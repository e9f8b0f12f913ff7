/*
 * Debug page that builds one text report. The report holds the app's package name, version and app
 * key, then the push registration id, alias and tags read through PushUtils. It ends with the
 * type, title and message extras of the Intent that opened the page. The report is placed in a
 * scrolling TextView added with addContentView. A MessageBroadcastReceiver listens for the
 * DISPLAY_MESSAGE action from onCreate until onDestroy. The report view is stored in messageView.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldero.app.MyApplication;
import com.allevex.veldero.provider.PushUtils;

import java.util.Set;

/**调试*/
public class TestActivity extends Activity {

    TextView messageView = null;

    /**
     * One receiver instance is created with the activity, so the same object is both registered
     * and unregistered.
     */
    private final BroadcastReceiver messageReceiver = new MessageBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView txtview = new TextView(this);

        // A missing extra is null, and StringBuffer appends it as the text "null" in the report.
        String type = this.getIntent().getStringExtra("type");
        String title = this.getIntent().getStringExtra("title");
        String msg = this.getIntent().getStringExtra("message");
        
        StringBuffer show = new StringBuffer();
        // The platform line separator is used between report lines.
        String lineSeparator = System.getProperty("line.separator");
        show.append("你的应用信息:").append(lineSeparator)
        .append("包名：").append(this.getPackageName()).append(lineSeparator)
        .append("Version：").append(((MyApplication)this.getApplication()).getVersionName()).append(lineSeparator)
        .append("AppKey： ").append(((MyApplication)this.getApplication()).getAppKey()).append(lineSeparator)
        .append("IMEI：").append(PushUtils.getRegistrationId(this.getApplicationContext())).append(lineSeparator)
        .append(lineSeparator)
        .append("-------------------------------").append(lineSeparator).append(lineSeparator)
        .append("你的别名：").append(PushUtils.getAlias(this.getApplicationContext())).append(lineSeparator);
        
        show.append("你的标签：").append(lineSeparator);
        final Set<String> tags = (Set<String>) PushUtils.getTags(this.getApplicationContext());
        // Each tag gets its own indented line. With an empty set, only the heading line is
        // written.
        for (String tag : tags) {
            show.append("     ").append(tag).append(lineSeparator);
        }
        
        show.append(lineSeparator)
        .append("-------------------------------").append(lineSeparator).append(lineSeparator)
        .append("你收到一个 push:").append(lineSeparator)
        .append("类型：").append(type).append(lineSeparator)
        .append("标题： ").append(title).append(lineSeparator)
        .append("内容：").append(msg).append(lineSeparator);
  
        txtview.setText(show.toString());

        // Make it scrollable
        ScrollView sv = new ScrollView(this);
        sv.setScrollContainer(true);
        sv.setFocusable(true);
        sv.addView(txtview);
        // The scroll view is added without any earlier setContentView, so it is the only content
        // and fills the window.
        addContentView(sv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        // Registering in onCreate pairs with unregistering in onDestroy, so the receiver is active
        // only while this instance exists.
        registerReceiver(messageReceiver, new IntentFilter(
                "com.allevex.veldero.ui.DISPLAY_MESSAGE"));

        // Receivers registered without a Handler run on the main thread, so this assignment
        // finishes before any broadcast can be delivered.
        this.messageView = txtview;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes the activity explicitly, and the key event is still passed on to the
    	// default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		this.finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
