/*
 * Worker thread that sends message 0 to Tuxian's meterHandler 81 times (i from 0 to 80), 50 ms
 * apart, about 4050 ms in all.
 */
package com.allevex.veldero.ui;

public class ProgressAnimThread extends Thread {
	final Tuxian host;

	public ProgressAnimThread(Tuxian host) {
		this.host = host;
	}

	public void run() {
		for (int i = 0;; i++) {
			if (i > 80)
				return;
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.host.meterHandler.sendEmptyMessage(0);
		}
	}
}
