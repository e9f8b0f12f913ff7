/*
 * Lets the user pick a nearby place and returns it to the calling activity. onCreate sets up the
 * list adapter and a Baidu LocationClient with its listener, creates a handler, and starts a
 * background PoiSearchThread. The shared results list holds one map per row with "name" and "addr"
 * keys. A tap on a row sends those two values back with result code 100 and finishes the activity.
 */
package com.allevex.veldero.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.veldero.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocSearchActivity extends ListActivity {
	ProgressBar progressBar = null;
	
	/**
	 * onListItemClick indexes this list by the tapped row's position, so its order must match the
	 * rows the adapter shows.
	 */
	List<Map<String, String>> results = new ArrayList<Map<String, String>>();
	PoiListAdapter adapter = null;
	
	// 声明LocationClient对象
    LocationClient locationClient = null;
    private BaiduLocationListener locationListener = new BaiduLocationListener(this);
    
    String keyword = null;
    
    boolean locating = false;
    
    PoiSearchThread poiThread = null;
    
    Handler handler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loc_search);
       
        TextView titleView = (TextView)(findViewById(R.id.navigation_bar_title));
        titleView.setText("位置检索");
        Button finishBtn = (Button)(findViewById(R.id.id_navigation_bar_home));
        finishBtn.setText(R.string.back);
        finishBtn.setOnClickListener(new LocSearchFinishClickListener(this));
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        
        adapter = new PoiListAdapter(this, this);
        setListAdapter(adapter);
        
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        startLocation();
        
        initHandler(getApplicationContext());
        startPoiThread();
    }
    
    private void initHandler(final Context context) {
    	handler = new LocSearchHandler(this);
	}
    
    private void startPoiThread(){
    	// A new search thread starts only when none exists or the previous one has finished, so
    	// repeated calls never run two at once; the progress bar is shown before the thread
    	// starts.
    	if (poiThread == null || (poiThread != null && !poiThread.isAlive())) {
    		progressBar.setVisibility(View.VISIBLE);
    		poiThread = new PoiSearchThread(this, "MyPoiThreadName");
    		poiThread.start();
    	}
    }
    
    private void startLocation(){
    	LocationClientOption option = new LocationClientOption();
    	option.setOpenGps(true);
    	// Requests bd09ll coordinates and full address data, and sets no caching, a 3000 ms scan
    	// span, network-first priority and up to 20 points of interest with extra info.
    	option.setCoorType("bd09ll");
    	option.setAddrType("all");
    	option.setProdName("com.baidu.location.service_v2.9");
    	option.disableCache(true);
    	option.setScanSpan(3000);
    	option.setPriority(LocationClientOption.NetWorkFirst);
    	option.setPoiNumber(20);
    	option.setPoiExtraInfo(true);
    	locationClient.setLocOption(option);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		String name = results.get(position).get("name");
		String addr = results.get(position).get("addr");
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("addr", addr);
		// The caller receives result code 100 with the chosen place's name and address as extras.
		setResult(100, intent);
		finish();
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Refreshes the list each time the activity returns to the foreground.
    	PoiListAdapter adapter = (PoiListAdapter)this.getListAdapter();
        adapter.refresh();
    }
}
