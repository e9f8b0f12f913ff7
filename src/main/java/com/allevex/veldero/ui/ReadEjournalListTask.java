/*
 * Loads message history through ServerApi while EjournalListActivity shows its loadingView.
 * Afterwards it hides the view and, on success, refreshes the list adapter.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class ReadEjournalListTask extends AsyncTask<Void, Void, Integer> {
	
	final EjournalListActivity activity;
	
	ReadEjournalListTask(final EjournalListActivity activity) {
		this.activity = activity;
	}
	
	protected Integer loadEjournalList(final Void... params) {
		AppLog.verbose("EjournalListActivity", "readEjournalList - doInBackground()");
		// The range runs from 0 to the current time in epoch milliseconds, and both ends are sent
		// as decimal strings, so the start goes out as "0". Type 0 and a count of 100 are passed
		// with them.
		long startTime = 0L;
		long currentTimeMillis = System.currentTimeMillis();
		int type = 0;
		int cnt = 100;
		return ServerApi.getInstance().queryMessageHistory(String.valueOf(startTime), String.valueOf(currentTimeMillis), 
				type, cnt);
	}
	
	protected void showEjournalList(final Integer result) {
		AppLog.verbose("EjournalListActivity", "readEjournalList - doPostExecute()");
		activity.loadingView.setVisibility(View.GONE);
		// The activity's list adapter must be an EjournalListAdapter or the cast throws. Result 10
		// refreshes it, -90 shows a toast, and any other code only hides the loading view.
		if (result == 10) {
			// success
			AppLog.verbose("EjournalListActivity", "get messageHis successfully.");
			((EjournalListAdapter) activity.getListAdapter()).refresh();
			
		}  else if(result ==-90){
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return loadEjournalList(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		showEjournalList(result);
	}
	
	@Override
	protected void onPreExecute() {
		AppLog.verbose("EjournalListActivity", "readEjournalList - doPreExecute()");
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
