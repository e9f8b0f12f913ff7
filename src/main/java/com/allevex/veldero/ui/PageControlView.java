/*
 * Draws a row of dot indicators for the pages of a ScrollLayout. bindScrollLayout records the page
 * count once, draws the dots for the current screen, and registers a listener that redraws them on
 * each screen change. generateIndicators rebuilds every dot on each call and records which page is
 * focused.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldero.app.AppLog;
import com.veldero.app.R;

public class PageControlView extends LinearLayout {

	//当前所在页
	private int currentPage = 0;
	private int pageCount;
	private Context context;
	
	public void bindScrollLayout(ScrollLayout scrollLayout){
		// The count is taken only at bind time, so pages added later are not counted until
		// bindScrollLayout runs again.
		this.pageCount = scrollLayout.getChildCount();
		AppLog.debug("PageControlView", "Pages acount: " + pageCount);
		this.generateIndicators(scrollLayout.getCurScreen());	
		
		OnScreenChangeListener screenChangeLister = new OnScreenChangeListener(){
			@Override
			public void onScreenChange(int currentIndex) {
				generateIndicators(currentIndex);
			}
		};
		
		scrollLayout.setOnScreenChangeListener(screenChangeLister);
	}
	
	
	public PageControlView(Context context) {
		super(context);
		initContext(context);
	}
	public PageControlView(Context context, AttributeSet set) {
		super(context, set);
		initContext(context);
	}
	private void initContext(Context context) {
		this.context = context;
	}
	
	void generateIndicators(int index){
		AppLog.debug("PageControlView", "generatePageControl, current index:" + index + ", total pages:" + pageCount);
		
		// An out-of-range index leaves the current dots unchanged; with 3 pages, index 3 is
		// ignored, and with 0 pages every index is ignored.
		if(index < 0 || index >= pageCount){
			return;
		}
		
		this.removeAllViews();
		// With a single page, the old dots are removed and none are drawn, so no indicator is
		// shown.
		if(pageCount > 1){
			for(int i=0; i< pageCount; i++){
				ImageView imageView = new ImageView(context);
				if(i == index){
					// currentPage is updated only inside this loop, so with a single page it keeps
					// its previous value.
					currentPage = index;
					imageView.setImageResource(R.drawable.page_indicator_focused);
				}else{
					imageView.setImageResource(R.drawable.page_indicator);
				}
				
				this.addView(imageView);
			}
		}
	}
	
	public int getCurrentPageIndex(){
		return currentPage;
	}
}
