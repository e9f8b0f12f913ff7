/*
 * Fetches the safe index for activity.idNumber on a background thread. On the UI thread it stores
 * the returned code in activity.indexResult, which ScoreResultHandler later reads.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;

import com.allevex.veldero.provider.ServerApi;

class FetchRecordTask extends AsyncTask<Void, Void, Integer> {
	final Tuxian activity;
	FetchRecordTask(Tuxian activity){
        this.activity = activity;
    }
	protected Integer doInBackground(Void... params){
		return ServerApi.getInstance().querySafeIndex(activity.idNumber);
	}
	protected void onPostExecute(Integer result) {
    	activity.indexResult = result;
    	super.onPostExecute(result);
 	}
}
