/*
 * Runs the activity's animateLoading() on a separate thread, reaching Tuxian through the click
 * listener that started it.
 */
package com.allevex.veldero.ui;

class IdCheckThread extends Thread {
	final TuxianCheckIdClickListener listener;
	IdCheckThread(TuxianCheckIdClickListener listener){
        this.listener = listener;
    }
    public void run() {
    	listener.activity.animateLoading();
    }
}
