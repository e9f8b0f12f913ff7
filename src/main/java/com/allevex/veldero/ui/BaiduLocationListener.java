package com.allevex.veldero.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationListener implements BDLocationListener {

	final LocSearchActivity activity;

	public BaiduLocationListener(LocSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		// Acts only on a non-null location whose hasPoi() is true. locating turns on only for a
		// non-empty keyword.
		if (location != null && location.hasPoi()) {
			activity.keyword = location.getPoi();
			if (activity.keyword.isEmpty() == false) {
				activity.locating = true;
			}
		}
	}
}
