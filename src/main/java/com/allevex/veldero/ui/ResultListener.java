/*
 * Callback interface that delivers a single int result code to whatever implements it.
 */
package com.allevex.veldero.ui;

public interface ResultListener {
	void onResult(int result);
}
