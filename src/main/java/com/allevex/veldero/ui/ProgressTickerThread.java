package com.allevex.veldero.ui;

public class ProgressTickerThread extends Thread {
	final Tuxian host;

	public ProgressTickerThread(Tuxian host) {
		this.host = host;
	}

	/**
	 * Posts message 1 targetScore times, 50 ms apart: 20 ticks take about one second.
	 */
	public void run() {
		for (int i = 0;; i++) {
			if (i >= Tuxian.targetScore)
				return;
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.host.meterHandler.sendEmptyMessage(1);
		}
	}
}
