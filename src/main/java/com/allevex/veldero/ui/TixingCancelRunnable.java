/*
 * Cancels Tixing's progress dialog first, then calls installApk().
 */
package com.allevex.veldero.ui;

class TixingCancelRunnable implements Runnable{
	final Tixing tixing;
	TixingCancelRunnable(Tixing tixing){
        this.tixing = tixing;
    }
	public void run() {
		tixing.progressDialog.cancel();
		tixing.installApk();
	}
}
