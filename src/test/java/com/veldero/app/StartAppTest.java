/*
 * Opens the app from its launcher intent and checks that the first activity finishes and hands
 * over to HomeActivity. Then it polls until the home totals have text and walks the decor view for
 * texts and the ScrollLayout pages for icons. The screenshot comes from drawing the decor view
 * into a bitmap, which needs the NATIVE graphics mode set on the class.
 */
package com.veldero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.allevex.veldero.ui.HomeActivity;
import com.allevex.veldero.ui.ScrollLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.ReplacementServer;

/** Starts the app as a user opens it, prints what the home screen shows and saves a screenshot under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void launcherReachesHomeScreen() throws Exception {
		ReplacementServer.ensureStarted();
		// Checks that the manifest's application class is the one Robolectric created, so its
		// startup code has run.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher activity is read from the manifest instead of being named, so the test
		// follows any change of launcher class.
		Activity welcome = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Three seconds on the simulated clock let any delayed hand-over post its start before it
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertTrue(welcome.isFinishing());
		assertEquals(new ComponentName(welcome, HomeActivity.class), next.getComponent());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		TextView totals = (TextView) home.findViewById(R.id.home_total_safe_num);
		// Polls for up to 5 s until the total has text; an empty total afterwards only means fewer
		// texts are printed, not a failure.
		for (long end = System.currentTimeMillis() + 5000; totals.length() == 0 && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View decor = home.getWindow().getDecorView();
		System.out.println("Home screen texts:");
		printTexts(decor);
		ScrollLayout pages = (ScrollLayout) home.findViewById(R.id.home_scroll_layout);
		int icons = 0;
		for (int p = 0; p < pages.getChildCount(); p++) {
			ListAdapter adapter = ((GridView) pages.getChildAt(p)).getAdapter();
			StringBuilder line = new StringBuilder("Page " + (p + 1) + " icons:");
			for (int i = 0; i < adapter.getCount(); i++, icons++) {
				// The adapter's items are resource ids, printed by their entry names.
				line.append(' ').append(home.getResources().getResourceEntryName((Integer) adapter.getItem(i)));
			}
			System.out.println(line);
		}
		assertEquals(3, pages.getChildCount());
		assertEquals(10, icons);

		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// Uses the build.dir property or, when it is unset, target; the folder must already exist,
		// or FileOutputStream throws.
		File png = new File(System.getProperty("build.dir", "target"), "home-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png);
	}

	private static void printTexts(View view) {
		// A visible, non-empty TextView is printed and not searched further, and grids are skipped
		// because their icons are listed page by page above.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup && !(view instanceof GridView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
