/*
 * Calls animateLoading() again on a new thread, reaching Tuxian through the handler that asked for
 * the retry.
 */
package com.allevex.veldero.ui;

class ScoreRetryThread extends Thread {
	final ScoreResultHandler handler;
	ScoreRetryThread(ScoreResultHandler handler){
        this.handler = handler;
    }
    public void run() {
    	handler.activity.animateLoading();
    }
}
