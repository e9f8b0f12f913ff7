/*
 * Callback a ScrollLayout invokes when its current screen index changes.
 */
package com.allevex.veldero.ui;

/**
 * Told by a ScrollLayout which screen is now the current one, each time it changes.
 */
public interface OnScreenChangeListener {
	void onScreenChange(int currentIndex);
}
