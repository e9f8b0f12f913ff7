/*
 * Reports an ID as lost. onCreate places the ID entry layout in the frame and connects the submit
 * button, the clear button and a text watcher. onResume fills in the signed-in user's idCode on
 * each resume. submitReport checks the entered ID and then runs LostReportSubmitTask.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

/**
 * id lost report main ui page of MVC
 *
 */
public class LostReportActivity extends Activity {
	private Button reportButton;
	private LinearLayout frameSwitch;
	EditText searchInput;
	LinearLayout clearButton;
	ProgressBar progressBar = null;
	
	final void submitReport(){
		String idTagNo = searchInput.getText().toString();
        // Only the signed-in user's own ID passes: the input must be non-empty, valid according to
        // ServerApi.isValidIdCode, and equal to idCode with letter case ignored.
        if(TextUtils.isEmpty(idTagNo) || (!ServerApi.getInstance().isValidIdCode(idTagNo))||(!idTagNo.equalsIgnoreCase(ServerApi.getInstance().idCode))) {        	
        	Toast.makeText(this, "请输入本人真实有效的18位身份号码", Toast.LENGTH_SHORT).show();  	
        	return;
        }
        
        new LostReportSubmitTask(this).execute();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lost_report_activity);
    
        TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
        titleView.setText(getResources().getString(R.string.title_lost_report));
        Button homeButton = (Button)(findViewById(R.id.id_navigation_bar_home));
        homeButton.setText(R.string.home);
        homeButton.setOnClickListener(new LostReportHomeClickListener(this));
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        
        //show id comb view 
        final View combView = getLayoutInflater().inflate(R.layout.id_lost_report_comb, null);
        frameSwitch = (LinearLayout)findViewById(R.id.lostReportFrameSwitch);
        // The entry layout must be attached before the lookups of the report button and search bar
        // below, because those views come from it.
        frameSwitch.addView(combView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        
        //submit report button
        reportButton = (Button)findViewById(R.id.lost_report_button);
        reportButton.setOnClickListener(new LostReportSubmitClickListener(this));
        
        //bind input edit text and clear button
        searchInput = (EditText)findViewById(R.id.search_bar_et);
        searchInput.setText("");
        clearButton = (LinearLayout) findViewById(R.id.search_clear_bt);
        clearButton.setOnClickListener(new LostReportClearClickListener(this));
        searchInput.addTextChangedListener(new LostReportTextWatcher(this));
    }

    @Override
	public void onResume(){
    	AppLog.verbose("LostReportActivity", "onResume()");
    	// On each resume, a signed-in user's idCode replaces whatever is in the input and the
    	// report button is enabled. Without a login, both are left as they are.
    	if(ServerApi.getInstance().loggedIn){
    		String idCode = ServerApi.getInstance().idCode;
    		searchInput.setText(idCode);
    		reportButton.setEnabled(true);
    	}
    	super.onResume();
    }
}
