/*
 * Runs an ID leak lookup on one screen by swapping a single container between a search form and a
 * result panel. onCreate inflates the search form once and shows it through resetSearch.
 * startSearch hides the keyboard and starts LeakQueryTask. showResult replaces the container with
 * a newly inflated result layout and fills it from the ServerApi singleton's leakTotal, loggedIn,
 * idCode and leakLinks. resetSearch and showResult both relabel the same two navigation bar
 * buttons, so what those buttons show depends on which of the two ran last.
 */
package com.allevex.veldero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.ServerApi;

/**
 * id leak query main ui class of MVC
 *
 */
public class LeakQueryActivity extends Activity{
	LinearLayout clearButton;
    ProgressBar progressBar = null;
    private TextView navigationTitle;
    Button homeButton;
    Button rightButton;
    private View searchView; 
    private View resultView;
    private LinearLayout frameSwitch;
    /**
     * Read by showResult both to display the queried ID and to compare it with the signed-in
     * user's idCode.
     */
    public EditText searchInput;
	
	final void startSearch(){
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard tied to the focused view's window before the query task starts.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		new LeakQueryTask(this).execute();
	}
	
	final void showResult(){
		navigationTitle.setText(getResources().getString(R.string.LeakQueryResultTitle));
		homeButton.setText(R.string.back);
		rightButton.setVisibility(View.VISIBLE);
		
		//show result frame;
		resultView = getLayoutInflater().inflate(R.layout.leak_query_result, null);
		// The container holds one frame at a time; without this removal the result panel would
		// stack under the search form.
		frameSwitch.removeAllViews();
		frameSwitch.addView(resultView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		//show query id and leak nums
		int leakTotal = ServerApi.getInstance().leakTotal;
		// Activity-wide lookups like this find views in the result layout only because it was
		// attached to the container just above, so they must stay after the addView.
		View idView = findViewById(R.id.id_num);
		((TextView)idView.findViewById(R.id.id_combinatiion_text_edit_title)).setText(R.string.id_num);
		((TextView)idView.findViewById(R.id.id_combination_text_edit_data)).setText(searchInput.getText().toString());
		
		
		
		// This block reuses the same child ids as the ID block, so each lookup is scoped to its
		// own parent view rather than to the activity.
		View leakNumView = findViewById(R.id.id_leak_result);
		((TextView)leakNumView.findViewById(R.id.id_combinatiion_text_edit_title)).setText(R.string.leakWebNum);
		((TextView)leakNumView.findViewById(R.id.id_combination_text_edit_data)).setText(String.valueOf(leakTotal));
		
		
		//show different frame for different user
		if(!ServerApi.getInstance().loggedIn){
			// 显示未注册用户查询结果
			AppLog.debug("LeakQueryActivity", "Unregistered");
			rightButton.setText(R.string.userRegister);
			resultView.findViewById(R.id.register_button).setOnClickListener(new LeakQueryLoginClickListener(this));
			// For a guest, the icon and prompt change only when at least one leak was found; with
			// a total of 0 the layout's default icon and prompt stay.
			if(leakTotal > 0){
				((ImageView)findViewById(R.id.leak_query_result_unreg_icon)).setImageResource(R.drawable.icon_depressed);
				TextView promptTxt = (TextView)findViewById(R.id.leak_query_prompt_txt_unreg);
				promptTxt.setText(R.string.leakQueryLeaked);
				promptTxt.setGravity(Gravity.CENTER);
			}
		}else{
			//显示注册用户查询结果-本人或其他
			rightButton.setText(R.string.later_btn_txt);
			
			// A signed-in user gets one of three outcomes: no leaks hides the register button;
			// leaks for the user's own ID show the website list; leaks for any other ID show a
			// prompt and hide the register button.
			if(leakTotal == 0){
				//没有暴露点时的显示
				AppLog.debug("LeakQueryActivity", "Registered, no leaks.");
				resultView.findViewById(R.id.register_button).setVisibility(View.GONE);
			}else{
				//有暴露点时的显示
				String searchId = searchInput.getText().toString();
				// Letter case is ignored when matching the searched ID to the signed-in user's ID.
				if(ServerApi.getInstance().idCode.equalsIgnoreCase(searchId)){
					//本人用户，显示暴露链接list
					AppLog.debug("LeakQueryActivity", "Registered, leaks for myself.");
					findViewById(R.id.leakQueryResultUnreg).setVisibility(View.GONE);
					findViewById(R.id.leakQueryDetailWebsite).setVisibility(View.VISIBLE);
					// The adapter is set only when there is at least one link, so a null or empty
					// leakLinks leaves the list without rows.
					if(ServerApi.getInstance().leakLinks != null && (!ServerApi.getInstance().leakLinks.isEmpty())){
						((ListView)findViewById(R.id.LeakWebList)).setAdapter(
								new ArrayAdapter<String>(this, R.layout.list_item, R.id.website, ServerApi.getInstance().leakLinks));
					}
				}else{
					//其他用户，显示暴露提示
					AppLog.debug("LeakQueryActivity", "Registered, leaks for others");
					resultView.findViewById(R.id.register_button).setVisibility(View.GONE);
					((ImageView)findViewById(R.id.leak_query_result_unreg_icon)).setImageResource(R.drawable.icon_depressed);
					TextView promptTxt = (TextView)findViewById(R.id.leak_query_prompt_txt_unreg);
					promptTxt.setText(R.string.leakQueryOtherLeaked);
					promptTxt.setGravity(Gravity.CENTER);
				}
			}
		}
	}
	
	final void resetSearch(){
		AppLog.debug("LeakQueryActivity", "restart leak search ");
		frameSwitch.removeAllViews();
		// Re-adds the same searchView created in onCreate, so text typed in the search bar is
		// still there when returning from a result.
		frameSwitch.addView(searchView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		navigationTitle.setText(getResources().getString(R.string.idLeakQuery));
		homeButton.setText(R.string.home);
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setEnabled(true);
		rightButton.setText(R.string.IdQuery);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setEnabled(true);
	}
	
	void showToast(String info){
		Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
		// Centers the toast on the screen instead of the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leak_query_activity);
        
        navigationTitle = (TextView)findViewById(R.id.navigation_bar_title);
        homeButton = (Button)findViewById(R.id.id_navigation_bar_home);
        homeButton.setOnClickListener(new LeakQueryLeftClickListener(this));
        
        
        rightButton = (Button)findViewById(R.id.navigation_right);
        rightButton.setOnClickListener(new LeakQueryRightClickListener(this));
        
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        
        //query search view
        frameSwitch = (LinearLayout)findViewById(R.id.leakQueryFrameSwitch);
        searchView = getLayoutInflater().inflate(R.layout.leak_query_search, null);
        // resetSearch must run before the search bar lookups below, because those views live in
        // searchView and can be found only once it is attached.
        resetSearch();
        
        searchInput = (EditText)findViewById(R.id.search_bar_et);
        clearButton = (LinearLayout) findViewById(R.id.search_clear_bt);
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        searchInput.addTextChangedListener(new InputTextWatcher(this));
	}
	
}
