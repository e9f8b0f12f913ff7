/*
 * Drives the home screen's paged icon grid against ReplacementServer. A tap on a first-page cell
 * must start SecurityEvalMainActivity and get a function-use entry into the server's log. A tap on
 * a second-page cell must do nothing while page 1 is showing. After a leftward swipe, both the
 * scroll layout and the page indicator must report page index 1, and the same tap then starts
 * LostReportMainActivity.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void iconsOnFirstAndSecondPageOpenTheirScreens() throws Exception {
		// The server is not reset here, so the log may hold entries from earlier tests; the check
		// below only needs this entry to be present.
		ReplacementServer server = ReplacementServer.ensureStarted();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Drains the tasks that setup queued on the main looper, so the grid pages exist and
		// respond before they are clicked.
		shadowOf(Looper.getMainLooper()).idle();
		GridView page1 = (GridView) home.scrollLayout.getChildAt(0);
		page1.performItemClick(null, 0, page1.getItemIdAtPosition(0));
		assertEquals(SecurityEvalMainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		String used = "A-P-01 身份安全评测页";
		// The function-use report reaches the server off the main thread, so the log is polled
		// every 50 ms for up to 5 seconds. The assert after the loop fails the test if the entry
		// never arrives.
		for (long end = System.currentTimeMillis() + 5000; !server.log("funcUse").contains(used) && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertTrue(server.log("funcUse").contains(used));

		// a page-2 cell is ignored while page 1 is current
		GridView page2 = (GridView) home.scrollLayout.getChildAt(1);
		page2.performItemClick(null, 1, page2.getItemIdAtPosition(1));
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// swipe right to left
		long t = SystemClock.uptimeMillis();
		// The x positions fall from 280 to 40 over four events 20 ms apart. That is a 240-pixel
		// drag to the left at a fixed y of 100, which the scroll layout must read as a move to the
		// next screen.
		float[] xs = { 280, 180, 60, 40 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < xs.length; i++) {
			home.scrollLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], 100, 0));
		}
		// Settling the scroll can involve posted work, so the looper is drained before the screen
		// index is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, home.scrollLayout.getCurScreen());
		assertEquals(1, home.pageView.getCurrentPageIndex());
		page2.performItemClick(null, 1, page2.getItemIdAtPosition(1));
		assertEquals(LostReportMainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
