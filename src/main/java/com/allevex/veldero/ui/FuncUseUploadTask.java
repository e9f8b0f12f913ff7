/*
 * Reports one function use, identified by a code and a name, through the ServerApi singleton and
 * logs the outcome.
 */
package com.allevex.veldero.ui;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class FuncUseUploadTask implements Runnable {
	
	final HomeActivity activity;
	public String funcCode;
	private String funcName;
	
    
    
    public FuncUseUploadTask(HomeActivity activity, String funcCode, String funcName) {
		super();
		this.activity = activity;
		this.funcCode = funcCode;
		this.funcName = funcName;
	}



	@Override
    public void run() {
		// This log line is written before the report, so it appears whatever the upload returns.
		AppLog.verbose("HomeActivity", "This function (" + funcCode +
				"," + funcName + ") is clicked.");
		int ret = ServerApi.getInstance().reportFunctionUse(funcCode, funcName);
	    // Only results 10, -10 and -90 are logged; any other return value passes without a trace.
	    if (ret == 10) {
	    	AppLog.verbose("HomeActivity", "Upload funcUse successfully.");
	    } else if (ret == -10) {
	    	AppLog.verbose("HomeActivity", "Failed to upload funcUse info.");
	    } else if (ret == -90) {
	    	AppLog.verbose("HomeActivity", "Could be netowrk issue or not supported yet.");
	    }
    }
}
