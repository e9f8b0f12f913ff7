/*
 * Runs the order-relation query for ServerApi's idtagNo off the main thread and reports the result
 * on the Tuxian screen. onPreExecute shows loadingBar, doInBackground calls queryOrderRelation,
 * and onPostExecute hides the bar before acting on the returned code.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class OrderRelationQueryTask extends AsyncTask<Void, Void, Integer>  
{ 
 	final Tuxian activity;
	OrderRelationQueryTask(Tuxian activity){
        this.activity = activity;
    }
	protected Integer doInBackground(Void... params){  
        AppLog.verbose("SecurityEvalActivity", "doInBackground()"); 
        String id = ServerApi.getInstance().idtagNo;
      	return ServerApi.getInstance().queryOrderRelation(id);     
    }  
	protected void onPostExecute(Integer result) {
		AppLog.verbose("SecurityEvalActivity", "doPostExecute()");
        activity.loadingBar.setVisibility(View.GONE);//隐藏加载
        // Only 10 refreshes the order status. -10 and -90 each show a toast, and any other code
        // just leaves the bar hidden.
        if(result==10){
        	AppLog.verbose("SecurityEvalActivity", "order relation query successfully.");
        	activity.refreshOrderStatus();
        }
        else if(result==-10){
        	activity.showToast("查询失败");
        }
        else if(result==-90){
        	activity.showToast("系统异常");
        }
        super.onPostExecute(result);
 	}  

    protected void onPreExecute() {  
    	AppLog.verbose("SecurityEvalActivity", "doPreExecute()");
    	activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
