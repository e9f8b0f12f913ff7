/*
 * Queries the order relation for the singleton's current idtagNo off the main thread, with the
 * progress bar shown while it runs. The result is only logged: 10 as success and any other code
 * with its number. Nothing is shown to the user.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class RegisterCompleteOrderRelationTask extends AsyncTask<Void, Void, Integer> {

	final RegisterCompleteActivity activity;


	RegisterCompleteOrderRelationTask(RegisterCompleteActivity activity) {
		this.activity = activity;
	}


	protected Integer queryOrderRelation(Void... params) {
		AppLog.verbose("RegisterCompleteActivity", "idtagnoOrderRel - doInBackground()");

		String idtagNo = ServerApi.getInstance().idtagNo;
		// The ServerApi status goes to the result handler unchanged; a -10, for example, ends up
		// only in the verbose log.
		return ServerApi.getInstance().queryOrderRelation(idtagNo);
	}


	protected void handleOrderRelationResult(Integer result) {
		AppLog.verbose("RegisterCompleteActivity", "idtagnoOrderRel - doPostExecute()");
		activity.progressBar.setVisibility(View.GONE);
		if (result == 10) {
			AppLog.verbose("RegisterCompleteActivity", "order relation query successfully.");
		}
		else {
			AppLog.verbose("RegisterCompleteActivity", "Failed to query order relation, error code: " + result);
		}

		super.onPostExecute(result);
	}


	@Override
	protected Integer doInBackground(Void... params) {
		return queryOrderRelation(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		handleOrderRelationResult(result);
	}


	@Override
	protected void onPreExecute() {
		AppLog.verbose("RegisterCompleteActivity", "idtagnoOrderRel - doPreExecute()");
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
