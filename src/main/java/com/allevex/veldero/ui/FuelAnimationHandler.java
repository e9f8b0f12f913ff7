/*
 * Moves the meter one unit per message on the main thread: what 0 counts progressTarget down, and
 * what 1 counts stage up.
 */
package com.allevex.veldero.ui;

import android.os.Handler;
import android.os.Message;

class FuelAnimationHandler extends Handler {
	final Tuxian activity;
	FuelAnimationHandler(Tuxian activity){
        this.activity = activity;
    }
	@Override
    public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			activity.meterView.setCurrentFuel(Float.valueOf(activity.progressTarget--));
			break;
		case 1:
			activity.meterView.setCurrentFuel(Float.valueOf(activity.stage++));
			// Post-increment shows the old value first. With targetScore 60, the meter shows 60,
			// stage becomes 61, and it resets to 1.
			if (activity.stage == Tuxian.targetScore + 1) {
				activity.stage = 1;
			}
			break;
		}
		super.handleMessage(msg);
	}
}
