/*
 * Worker thread that removes Tuxian's items from the front, one every 500 ms, sending message 18
 * to drainHandler after each removal and message 19 once, 300 ms after the loop.
 */
package com.allevex.veldero.ui;

public class ListDrainThread extends Thread {
	final Tuxian host;

	public ListDrainThread(Tuxian host) {
		this.host = host;
	}

	public void run() {
		// itemCount is read again before every pass.
		for (int i = 0; i < this.host.itemCount; i++) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.host.items.remove(0);
			this.host.drainHandler.sendEmptyMessage(18);
		}
		try {
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.host.drainHandler.sendEmptyMessage(19);
	}
}
