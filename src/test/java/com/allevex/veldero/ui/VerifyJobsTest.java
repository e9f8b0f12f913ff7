/*
 * Robolectric tests of the ID-verification, leak-query, history and verify-notify screens, run
 * against a ReplacementServer that is reset before each test. Each test builds a tab host
 * activity, then picks a tab by its literal tag string and builds that tab's activity with tab(),
 * from the Intent stored in the host's TabSpec. Server replies are waited for with waitFor, which
 * idles the main looper and sleeps until a condition holds. Opened push notifications are
 * simulated with push(), a broadcast. login() signs the shared ServerApi into an account that
 * exists after reset, and GuardPrefs carries counts and flags between the screens.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allevex.veldero.provider.IdCardInfo;
import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.ReplacementServer;

/** Each tab host is opened as the home screen opens it; its part of starting a tab is done here. */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest {
	private static final String OWN_ID = "110101198001010011";
	private ReplacementServer server;
	/**
	 * This is the same singleton the activities use, so setUp logging it out affects them too.
	 */
	private final ServerApi api = ServerApi.getInstance();

	@Before
	public void setUp() {
		server = ReplacementServer.ensureStarted();
		server.reset();
		api.loggedIn = false;
	}

	private void login() {
		// Account 10000001 with password 123456 must exist after reset, and 10 is the result
		// expected from a successful login.
		assertEquals(10, api.login("10000001", "", "123456"));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// The condition is tested first, so one that already holds never waits. Unlike
		// TuxianTest's waitFor, the clock does not move: only work already due runs.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Checked again so that a timeout fails here and not in some later, less clear assertion.
		assertTrue(done.getAsBoolean());
	}

	private static <T extends Activity> ActivityController<T> tab(TabHost host, String tag, Class<T> cls) {
		Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
		// Fails early if the tag leads to a different activity than the caller expects.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		// Runs work posted during setup, so the caller reads views that are already filled.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void verify(IdVerifyActivity a, String name, String id) {
		a.nameInput.setText(name);
		a.idNumberInput.setText(id);
		// The result comes later, so callers wait on the left count or on a dialog.
		a.verifyButton.performClick();
	}

	@Test
	public void verifyingPersonsMatchesOrNotShowsInHistoryAndFourthCheckHitsLimit() throws Exception {
		login();
		IdVerifyMainActivity host = Robolectric.buildActivity(IdVerifyMainActivity.class).setup().get();
		RadioGroup tabs = (RadioGroup) host.findViewById(R.id.main_tab_group_verify);
		tabs.check(R.id.main_tab_verification_history);
		// Checking the radio button changes the host's current tab, and the tag shows which tab is
		// current.
		assertEquals("R.string.verify_history", host.tabHost.getCurrentTabTag());
		ActivityController<VerifiedHistoryActivity> history = tab(host.tabHost, "R.string.verify_history", VerifiedHistoryActivity.class);
		VerifiedHistoryActivity h = history.get();
		// The history is opened before any check, so the empty-day text is seen first.
		waitFor(() -> "当日无验证记录.".equals(h.statusText.getText().toString()));

		tabs.check(R.id.main_tab_id_verification);
		IdVerifyActivity a = tab(host.tabHost, "R.string.idVerification", IdVerifyActivity.class).get();
		// A fresh account starts with three checks left.
		assertEquals("3", a.leftCountView.getText().toString());
		a.hintView.performClick();
		// Tapping the hint moves verifyView into contentLayout.
		assertSame(a.contentLayout, a.verifyView.getParent());
		a.verifyButton.performClick();
		// Submitting with empty fields leaves the button label as the verify text.
		assertEquals(a.getString(R.string.verify), a.verifyButton.getText().toString());

		// Each of the three checks lowers the left count by one, from 3 to 2 to 1 to 0; the first
		// two use OWN_ID with different names.
		verify(a, "张三", OWN_ID);
		waitFor(() -> a.leftCountView.getText().toString().equals("2"));
		verify(a, "李四", OWN_ID);
		waitFor(() -> a.leftCountView.getText().toString().equals("1"));
		verify(a, "王五", "44030519850303003X");
		waitFor(() -> a.leftCountView.getText().toString().equals("0"));
		// A fourth check with none left shows the no-trial dialog, and the server still counts
		// only 3 checks.
		verify(a, "张三", OWN_ID);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(a.getString(R.string.no_trial), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(3, server.checkCount("10000001"));
		// The left count is also saved in GuardPrefs.
		assertEquals(0, GuardPrefs.getInstance().getVerifyLeftNum());

		// Pause and resume make the history load again; it now lists the three checks.
		history.pause().resume();
		waitFor(() -> "当日验证记录3条.".equals(h.statusText.getText().toString()));
		ListAdapter list = h.getListAdapter();
		for (int i = 0; i < 3; i++) {
			IdCardInfo info = (IdCardInfo) list.getItem(i);
			View row = list.getView(i, null, h.getListView());
			assertEquals(info.name, text(row, R.id.name_item_data));
			// Only the row for the second name given with OWN_ID shows the not-matching text; the
			// other two rows show the matching text.
			assertEquals(info.name.equals("李四") ? "不一致" : "一致", text(row, R.id.match_item_data));
		}
		// A row that showed a photo and is reused for a record without one shows none.
		View row = list.getView(0, null, h.getListView());
		ImageView photo = (ImageView) row.findViewById(R.id.id_pic);
		photo.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Passing the row as convertView makes the adapter fill the same views again, and a record
		// without a photo must clear the old bitmap.
		list.getView(1, row, h.getListView());
		assertNull(photo.getDrawable());
	}

	@Test
	public void leakQueryListsServersLinksForOwnIdOnlyAndPromptsForOthers() throws Exception {
		login();
		// Seeds one leak link for the number of the account that is logged in.
		server.addLeak(OWN_ID, "http://leak.example/list");
		LeakProtectMainActivity host = Robolectric.buildActivity(LeakProtectMainActivity.class).setup().get();
		// Robolectric's activity reports no focused view unless told which one has it.
		LeakQueryActivity q = tab(host.tabHost, "R.string.idLeakQuery", LeakQueryActivity.class).get();
		q.searchInput.setText(OWN_ID);
		shadowOf(q).setCurrentFocus(q.searchInput);
		q.rightButton.performClick();
		waitFor(() -> q.findViewById(R.id.LeakWebList) != null
				&& ((ListView) q.findViewById(R.id.LeakWebList)).getAdapter() != null);
		ListAdapter links = ((ListView) q.findViewById(R.id.LeakWebList)).getAdapter();
		// The list has three rows, with the seeded link last at index 2, and the count field reads
		// 3 to match.
		assertEquals(3, links.getCount());
		assertEquals("http://leak.example/list", links.getItem(2));
		assertEquals("3", text(q.findViewById(R.id.id_leak_result), R.id.id_combination_text_edit_data));

		q.homeButton.performClick();
		q.searchInput.setText("44030519850303003X");
		shadowOf(q).setCurrentFocus(q.searchInput);
		q.rightButton.performClick();
		waitFor(() -> q.findViewById(R.id.leak_query_prompt_txt_unreg) != null);
		// For a number other than the user's own, the prompt shows and the link list gets no
		// adapter.
		assertEquals(q.getString(R.string.leakQueryOtherLeaked), text(q.getWindow().getDecorView(), R.id.leak_query_prompt_txt_unreg));
		assertNull(((ListView) q.findViewById(R.id.LeakWebList)).getAdapter());
	}

	private static void push(String alert, int type) {
		Application app = RuntimeEnvironment.getApplication();
		// notice_type in the JSON extras decides which history the alert goes into: the tests send
		// 3 for leak pushes and 5 for check pushes.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "title").putExtra(JPushInterface.EXTRA_ALERT, alert)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"notice_type\":" + type + "}"));
		// Runs the receivers before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListAdapter history(Activity a) {
		return ((ListView) a.findViewById(R.id.notify_history_list)).getAdapter();
	}

	@Test
	public void leakAndCheckHistoriesListWhatPushesAdded() {
		LeakProtectMainActivity leakHost = Robolectric.buildActivity(LeakProtectMainActivity.class).setup().get();
		ActivityController<LeakNotifyActivity> leaks = tab(leakHost.tabHost, "R.string.title_activity_leak_notify", LeakNotifyActivity.class);
		assertEquals(0, history(leaks.get()).getCount());
		// Before any push the list is empty and the empty view is shown.
		assertEquals(View.VISIBLE, leaks.get().findViewById(R.id.notify_history_empty).getVisibility());
		push("泄露一", 3);
		push("泄露二", 3);
		// The leak history is read again on resume, so the two pushes only appear after pause and
		// resume, in the order they arrived.
		leaks.pause().resume();
		assertEquals(2, history(leaks.get()).getCount());
		assertEquals("泄露二", history(leaks.get()).getItem(1));

		push("核查一", 5);
		// The check history is built after its push, so it shows the entry without needing a
		// resume.
		UsageMainActivity usageHost = Robolectric.buildActivity(UsageMainActivity.class).setup().get();
		CheckHistoryActivity checks = tab(usageHost.tabHost, "R.string.notifyHistory", CheckHistoryActivity.class).get();
		assertEquals(1, history(checks).getCount());
		assertEquals("核查一", history(checks).getItem(0));
	}

	@Test
	public void verifyNotifyShowsTotalAndOwnCountOnlyWhenLoggedInAndSubscribed() {
		// The fourth value given to saveTotals is the one the total field shows here, whatever the
		// login state.
		GuardPrefs.getInstance().saveTotals(0, 0, 0, 7);
		UsageMainActivity host = Robolectric.buildActivity(UsageMainActivity.class).setup().get();
		((RadioGroup) host.findViewById(R.id.main_tab_group_usage)).check(R.id.main_tab_notify_his);
		// Checking notify_his selects the notifyHistory tab; the verify-notify tab is still built
		// straight from its own spec below.
		assertEquals("R.string.notifyHistory", host.tabHost.getCurrentTabTag());
		ActivityController<VerifyNotifyActivity> c = tab(host.tabHost, "R.string.idVerifiedNotify", VerifyNotifyActivity.class);
		View total = c.get().findViewById(R.id.verify_total_num);
		View own = c.get().findViewById(R.id.verify_num_by_id);
		assertEquals("7", text(total, R.id.id_combination_text_edit_data));
		// Logged out, the own count is replaced by a prompt to log in.
		assertEquals("请您登录后查看", text(own, R.id.id_combination_text_edit_data));

		login();
		GuardPrefs.getInstance().setIdCheckNum(4);
		c.pause().resume();
		// Logged in but without the needed flag, the count of 4 stays hidden behind a prompt to
		// order the service.
		assertEquals("请您订购通知服务", text(own, R.id.id_combination_text_edit_data));
		// Of the fourteen flags, only the seventh is true here, and that is enough to show the own
		// count.
		GuardPrefs.getInstance().saveNotificationFlags(false, false, false, false, false, false, true,
				false, false, false, false, false, false, false);
		c.pause().resume();
		assertEquals("4", text(own, R.id.id_combination_text_edit_data));
	}
}
