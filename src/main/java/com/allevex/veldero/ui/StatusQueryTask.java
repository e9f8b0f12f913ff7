/*
 * Queries the order relation for the ServerApi idtagNo account on a background thread.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;

import com.allevex.veldero.provider.ServerApi;

class StatusQueryTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
	
	StatusQueryTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	protected Integer queryStatus(final Void... params) {
		String account = ServerApi.getInstance().idtagNo;
		return ServerApi.getInstance().queryOrderRelation(account);
	}

	/**
	 * The result goes only to the base AsyncTask.onPostExecute, which does nothing, so this task
	 * neither shows nor stores it.
	 */
	protected void showStatus(final Integer result) {
		super.onPostExecute(result);
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return queryStatus(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showStatus(result);
	}

	@Override
	protected void onPreExecute() {
	}

}
