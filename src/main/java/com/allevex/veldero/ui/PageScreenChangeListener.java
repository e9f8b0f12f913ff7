/*
 * Passes each result number to the PageControlView, which regenerates its page indicators from
 * that number.
 */
package com.allevex.veldero.ui;

class PageScreenChangeListener implements ResultListener {

	final PageControlView view;
	
	PageScreenChangeListener(final PageControlView view) {
		this.view = view;
	}

	@Override
	public void onResult(int result) {
		view.generateIndicators(result);
	}

}
