package com.allevex.veldero.ui;

import com.baidu.location.a_2;
import com.baidu.location.c;

public class BaiduLocationListener implements c {

	final LocSearchActivity activity;

	public BaiduLocationListener(LocSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 location) {
	}

	@Override
	public void b(a_2 location) {
		// Acts only on a non-null location whose e() is true. locating turns on only for a
		// non-empty keyword.
		if (location != null && location.e()) {
			activity.keyword = location.f();
			if (activity.keyword.isEmpty() == false) {
				activity.locating = true;
			}
		}
	}
}
