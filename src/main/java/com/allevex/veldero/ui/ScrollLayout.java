/*
 * Horizontal pager: children sit side by side, each one layout width wide, and the container
 * scrolls to show the current screen. A drag moves the content directly. On release, the fling
 * speed or the nearest page picks the target, and snapToScreen animates there with a Scroller that
 * computeScroll advances frame by frame.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 分页容器：子视图并排放置，每个占一屏宽；左右滑动翻页。
 * Every change of the current screen is reported to the OnScreenChangeListener.
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * In pixels per second, because onTouchEvent computes velocity over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int curScreen = 0;
	private int touchSlop;
	private float lastMotionX;
	private boolean dragging = false;
	private OnScreenChangeListener screenChangeListener;

	public ScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getCurScreen() {
		return curScreen;
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		this.screenChangeListener = listener;
	}

	/**
	 * Jumps to the screen at once.
	 */
	public void setToScreen(int whichScreen) {
		scroller.forceFinished(true);
		changeScreen(whichScreen);
		scrollTo(curScreen * getWidth(), 0);
	}

	/**
	 * Scrolls smoothly to the screen.
	 */
	public void snapToScreen(int whichScreen) {
		changeScreen(whichScreen);
		int delta = curScreen * getWidth() - getScrollX();
		// The duration in milliseconds is twice the distance: one 480-pixel page takes 960 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	private void changeScreen(int whichScreen) {
		// Clamps to the existing children: with three pages, -1 becomes 0 and 5 becomes 2. The
		// listener fires only when the clamped index differs from curScreen.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (whichScreen != curScreen) {
			curScreen = whichScreen;
			if (screenChangeListener != null) {
				screenChangeListener.onScreenChange(curScreen);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
		}
		// Runs only when no snap is in progress, so a relayout during the animation does not jump
		// straight to its end.
		if (scroller.isFinished()) {
			scrollTo(curScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			// A touch that lands during a snap is intercepted at once, so the child grids lose the
			// events and the moving page can be caught.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Horizontal movement beyond the system touch slop turns a tap into a drag, and from
			// then on the child stops receiving events.
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			// A release faster than 600 px/s to the right goes back a page, and one faster than
			// 600 px/s to the left goes forward. Slower releases go to the page nearest the
			// midpoint: with width 480, scrollX 700 gives (700 + 240) / 480 = 1 and scrollX 760
			// gives 2. Math.max keeps a zero width from dividing by zero.
			if (velocityX > SNAP_VELOCITY) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				snapToScreen(curScreen + 1);
			} else {
				// 停在离得最近的一屏
				snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
			}
			// Recycled and cleared, so the next touch obtains a fresh tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		// Always consumes the event, so the following move and up events keep arriving here.
		return true;
	}
}
