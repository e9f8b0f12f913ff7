package com.allevex.veldero.ui;

import android.os.AsyncTask;

import com.allevex.veldero.provider.ServerApi;

class FetchRecordTask extends AsyncTask<Void, Void, Integer> {
	final Tuxian activity;
	FetchRecordTask(Tuxian activity){
        this.activity = activity;
    }
	protected Integer doInBackground(Void... params){
		return ServerApi.getInstance().querySafeIndex(activity.text);
	}
	protected void onPostExecute(Integer result) {
    	activity.hits = result;
    	super.onPostExecute(result);
 	}
}
