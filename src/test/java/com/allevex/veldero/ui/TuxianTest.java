/*
 * Robolectric tests of the Tuxian screen, run against a ReplacementServer that setUp resets, with
 * the ServerApi singleton logged out before each test. Every test opens Tuxian through start(),
 * which builds the tab host and then builds Tuxian from the Intent stored in the host's first tab.
 * The tests click views and then wait on the main looper with waitFor until the server's answer
 * shows up in the screen's text. They cover the ID check, the logged-in evaluation with its
 * reminders and saved score, the handler's result codes and retry count, the links, and the share
 * dialog.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TuxianTest {
	private ReplacementServer server;

	/** Idles the main looper until the view shows the text or a toast appears, at most 20 s. */
	private static void waitFor(TextView view, String text) throws InterruptedException {
		// Stops early when any toast appears as well as when the text matches. An error toast
		// therefore fails the first assertion below, with its text as the message, instead of the
		// loop running out the full 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !text.contentEquals(view.getText())
				&& ShadowToast.getTextOfLatestToast() == null) {
			// idleFor advances the looper clock by 50 ms and runs what is due. The real sleep
			// gives time to work that is not done on the main looper before its result is posted
			// back.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(text, view.getText().toString());
	}

	@Before
	public void setUp() {
		server = ReplacementServer.ensureStarted();
		// Clears accounts and leaks that earlier tests added, since the same server is reused.
		server.reset();
		// ServerApi is a process-wide singleton, so a login left by another test is undone here.
		ServerApi.getInstance().loggedIn = false;
	}

	/** Starts SecurityEvalMainActivity and then, as its TabHost would, the first tab's Intent. */
	private static Tuxian start() {
		SecurityEvalMainActivity host = Robolectric.buildActivity(SecurityEvalMainActivity.class).setup().get();
		// The tag is the literal string "R.string.securityEval", not the resource's text, so it
		// must match what SecurityEvalMainActivity uses when it adds the tab; the test then builds
		// the tab's activity itself from this Intent.
		Intent tab = shadowOf(shadowOf(host.tabHost).getSpecByTag("R.string.securityEval")).getContentAsIntent();
		return Robolectric.buildActivity(Tuxian.class, tab).setup().get();
	}

	@Test
	public void idCheckShowsServerSafeIndex() throws Exception {
		Tuxian tuxian = start();
		// Before any check the register button is hidden; the test expects it to appear only once
		// a score is shown.
		assertEquals(View.GONE, tuxian.regButton.getVisibility());
		// Seed: one published leak for this number.
		tuxian.idtagNoInput.setText("44030519850303003X");
		tuxian.findViewById(R.id.tuxian_check).performClick();
		waitFor(tuxian.scoreText, "85");
		assertEquals("身份信息安全指数得分:85", tuxian.statusText.getText().toString());
		assertEquals(View.VISIBLE, tuxian.regButton.getVisibility());
		tuxian.regButton.performClick();
		// Logged out, the register button must start LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(tuxian).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void invalidIdShowsToastAndStartsNothing() {
		Tuxian tuxian = start();
		// Seventeen characters, one fewer than the other ID numbers here, so the input is rejected
		// before any request is made.
		tuxian.idtagNoInput.setText("11010119800101001");
		tuxian.findViewById(R.id.tuxian_check).performClick();
		// Runs only what the click posted; no server reply is waited for because none should be
		// asked for.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入本人真实有效的身份证号码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tuxian.updownProgressBar.getVisibility());
		// idNumber stays null: the rejected input was never stored for a request.
		assertNull(tuxian.idNumber);
		assertNull(shadowOf(tuxian).getNextStartedActivity());
	}

	@Test
	public void linksOpenTheirScreens() {
		Tuxian tuxian = start();
		// views[i] must start screens[i], so the two arrays have to keep the same length and
		// order.
		int[] views = { R.id.tuxian_leak_link, R.id.tuxian_order_link, R.id.id_navigation_bar_home };
		Class<?>[] screens = { LeakProtectMainActivity.class, SubSrvActivity.class, HomeActivity.class };
		for (int i = 0; i < views.length; i++) {
			tuxian.findViewById(views[i]).performClick();
			// getNextStartedActivity removes the Intent it returns, so each pass sees only the
			// start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(tuxian).getNextStartedActivity().getComponent().getClassName());
		}
		tuxian.idtagNoInput.setText("110101198001010011");
		tuxian.findViewById(R.id.tuxian_clear).performClick();
		assertEquals("", tuxian.idtagNoInput.getText().toString());
	}

	@Test
	public void loggedInEvaluationShowsScoreAndRemindersAndSavesIt() throws Exception {
		String idtagNo = server.addAccount("赵六", "120101199001010018", "13900000009", "654321", "");
		server.addLeak("120101199001010018", "http://leak.example/1");
		ServerApi api = ServerApi.getInstance();
		// The login must return 10 before the screen is opened.
		assertEquals(10, api.login(idtagNo, "", "654321"));
		try {
			Tuxian tuxian = start();
			// Logged in, the screen loads its order and leak summaries by itself; once the order
			// link shows its text, that load has finished.
			waitFor((TextView) tuxian.findViewById(R.id.tuxian_order_link), "泄露通知：未订购，使用通知：未订购");
			assertEquals("身份证号码泄露1次，泄露通知0条，挂失0次",
					((TextView) tuxian.findViewById(R.id.tuxian_leak_link)).getText().toString());

			// Logged in, regButton runs the evaluation instead of opening LoginActivity.
			tuxian.regButton.performClick();
			// The colon in this status text is a different character from the one in
			// idCheckShowsServerSafeIndex, so the two expected strings cannot be swapped.
			waitFor(tuxian.statusText, "身份信息安全指数得分：70");
			assertEquals("70", tuxian.scoreText.getText().toString());
			assertTrue(api.reminders.get(0).contains("http://leak.example/1"));
			// The list has one row more than there are reminders, and row 1 holds the first
			// reminder, so row 0 is something else placed above them.
			assertEquals(api.reminders.size() + 1, tuxian.listView.getAdapter().getCount());
			assertEquals(api.reminders.get(0), ((Map) tuxian.items.get(1)).get("title"));
			assertEquals(api.safeScore, GuardPrefs.getInstance().getFen());
			// The date is saved as a yyyyMMdd number, compared with today's date in the same form.
			assertEquals(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())), GuardPrefs.getInstance().getDate());
			assertEquals(View.VISIBLE, tuxian.regButton.getVisibility());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the last 200 ms progress animation
			assertEquals(100, tuxian.updownProgressBar.getProgress());
		} finally {
			// Logs out even when an assertion fails, so neither the singleton nor the server
			// session carries into later tests.
			api.logout(idtagNo);
		}
	}

	/** The safe-index result codes: 0 is retried (and counted) and after 3 retries shows 60. */
	@Test
	public void scoreResultCodes() throws Exception {
		Tuxian tuxian = start();
		// The handler is called directly with empty messages; before each call it reads its input
		// from the Tuxian fields set just above.
		ScoreResultHandler handler = new ScoreResultHandler(tuxian);
		tuxian.indexResult = 0;
		tuxian.retryCount = 3;
		handler.handleMessage(new Message());
		assertEquals("60", tuxian.scoreText.getText().toString());
		// The give-up path also sets the count back to 0.
		assertEquals(0, tuxian.retryCount);

		tuxian.indexResult = -12;
		handler.handleMessage(new Message());
		assertEquals("传入参数必填项为空", ShadowToast.getTextOfLatestToast());
		tuxian.indexResult = -90;
		handler.handleMessage(new Message());
		assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
		// Cleared because waitFor below fails on any toast, and the -90 toast is still the latest
		// one.
		ShadowToast.reset();

		// A retry counts itself and asks the server again.
		tuxian.idNumber = "110101198001010011";
		tuxian.indexResult = 0;
		// With retryCount at 0, result 0 starts a retry instead of giving up, and that retry asks
		// again for the idNumber set above.
		handler.handleMessage(new Message());
		assertEquals(1, tuxian.retryCount);
		waitFor(tuxian.scoreText, "70");
		// A successful reply brings the count back to 0.
		assertEquals(0, tuxian.retryCount);
	}

	@Test
	public void shareDialogSharesToWeiboOrOpensEvaluation() throws Exception {
		Tuxian tuxian = start();
		tuxian.findViewById(R.id.navigation_right).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button opens SecurityEvalActivity; with no evaluation done, its leak field
		// shows "未知".
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(tuxian).getNextStartedActivity();
		assertEquals(SecurityEvalActivity.class.getName(), next.getComponent().getClassName());
		SecurityEvalActivity details = Robolectric.buildActivity(SecurityEvalActivity.class, next).setup().get();
		assertEquals("未知", ((TextView) details.findViewById(R.id.id_number_leak)).getText().toString());

		File logo = new File("/sdcard/qweibosdk2");
		// Records whether the folder was already there, so the cleanup at the end removes only
		// what this test created.
		boolean existed = logo.exists();
		File png = new File(logo, "logo_QWeibo.png");
		png.delete(); // an existing logo file is reused as is
		tuxian.findViewById(R.id.navigation_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Polls for up to 10 s for the toast that reports the result of the share.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && ShadowToast.getTextOfLatestToast() == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Where /sdcard cannot be written the logo is missing and the share fails.
		assertEquals(logo.exists() ? "发送成功" : "发送失败：", ShadowToast.getTextOfLatestToast());
		// If the folder exists, the logo must have been written with some content.
		assertTrue(!logo.exists() || png.length() > 0);
		// The progress dialog must be gone after either a success or a failure.
		assertFalse(tuxian.progressDialog.isShowing());
		// Deletes from child to parent, because File.delete removes only empty directories.
		if (!existed) {
			png.delete();
			logo.delete();
			logo.getParentFile().delete();
		}
	}
}
