/*
 * Fetches the safe score on a background thread using ServerApi's idtagNo, not the activity's
 * idNumber. It stores the code in activity.scoreResult, which TuxianProgressHandler checks on
 * message 0x13.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;

import com.allevex.veldero.provider.ServerApi;

class FetchScoreTask extends AsyncTask<Void, Void, Integer> {
	final Tuxian activity;
	FetchScoreTask(Tuxian activity){
        this.activity = activity;
    }
	protected Integer doInBackground(Void... params){
		return ServerApi.getInstance().querySafeScore(ServerApi.getInstance().idtagNo);
	}
	protected void onPostExecute(Integer result) {
		activity.scoreResult = result;
    	super.onPostExecute(result);
 	}
}
