/*
 * Fetches the safe count for ServerApi's idtagNo on a background thread, with loadingBar shown
 * from onPreExecute until onPostExecute. The result code then picks between refreshing leak counts
 * and showing a toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.allevex.veldero.provider.ServerApi;

class SafeNumQueryTask extends AsyncTask<Void, Void, Integer>  
{ 
 	final Tuxian activity;
	SafeNumQueryTask(Tuxian activity){
        this.activity = activity;
    }
	protected Integer doInBackground(Void... params){  
        Log.v("SecurityEvalActivity", "doInBackground()"); 
        String id = ServerApi.getInstance().idtagNo;
      	return ServerApi.getInstance().querySafeNum(id);         
    }  
	protected void onPostExecute(Integer result) {
		Log.v("SecurityEvalActivity", "doPostExecute()");
        activity.loadingBar.setVisibility(View.GONE);//隐藏加载
        // 10 calls refreshLeakCounts. -12 and -90 show toasts. Any other code only hides the
        // loading bar.
        if(result==10){
        	Log.v("SecurityEvalActivity", "get safenum successfully.");
        	activity.refreshLeakCounts();
        }
        else if(result==-12){
        	activity.showToast("传入参数必填项为空");
        }
        else if(result==-90){
        	activity.showToast("系统异常");
        }
        super.onPostExecute(result);
 	}  

    protected void onPreExecute() {  
    	Log.v("SecurityEvalActivity", "doPreExecute()");
    	activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
