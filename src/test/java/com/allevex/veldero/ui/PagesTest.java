/*
 * Exercises secondary screens against ReplacementServer: loss reporting and its cancellation,
 * input clearing, login redirects, the e-journal list and page, the copy manager's tabs, feedback
 * and enterprise submissions, and the More menu. Each test starts from a reset server, a
 * logged-out ServerApi singleton and cleared toasts. Tests that need an account log in through the
 * API, then wait for the toast a screen shows after its background server call. Tab activities are
 * built from the intent recorded in each tab spec.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allevex.veldero.provider.MessageInfo;
import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * The identity number of the demo account that login() signs into; the loss and account-info
	 * checks expect the screens to act on and show it.
	 */
	private static final String OWN_ID = "110101198001010011";
	private ReplacementServer server;
	/**
	 * ServerApi is a singleton whose login state outlives a test, which is why setUp sets loggedIn
	 * back to false.
	 */
	private final ServerApi api = ServerApi.getInstance();

	@Before
	public void setUp() {
		server = ReplacementServer.ensureStarted();
		// ensureStarted reuses a running server, so its state is cleared here; loss flags and logs
		// from another test cannot leak into this one.
		server.reset();
		api.loggedIn = false;
		// Robolectric keeps toast history statically, so without this reset waitForToast could
		// match a toast from an earlier test.
		ShadowToast.reset();
	}

	private void login() {
		// Logs the demo account in synchronously through the API, skipping the login screen; 10 is
		// the code every successful call in these tests is asserted to return.
		assertEquals(10, api.login("10000001", "", "123456"));
	}

	/**
	 * Polls for up to 10 seconds, draining the main looper between checks so toasts posted from
	 * background work get shown. Only the latest toast counts, so a match that is followed by
	 * another toast fails.
	 */
	private static void waitForToast(String text) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Does the tab host's part: starts the activity recorded for the tab. */
	private static <T extends Activity> T startTab(TabActivity host, String tag, Class<T> cls) {
		// The spec's content intent is what the real TabHost would launch. Asserting its class
		// first catches a tab wired to the wrong screen.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void assertStarted(Activity from, Class<?> cls) {
		assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelLossReportSaysNotReportedThenCancelsAReport() throws Exception {
		login();
		LostReportMainActivity host = Robolectric.buildActivity(LostReportMainActivity.class).setup().get();
		// Built after login, the cancel tab prefills its card field with the demo account's own
		// id, as the next assert checks.
		CancelLostReportActivity cancel = startTab(host, "R.string.cancelLostReport", CancelLostReportActivity.class);
		assertEquals(OWN_ID, cancel.cardInput.getText().toString());
		View cancelButton = cancel.findViewById(R.id.lost_report_button);
		// Cancelling before any report gives the not-reported toast. The same button is clicked
		// again later, after the report tab has filed a report.
		cancelButton.performClick();
		waitForToast("您本人的身份证件未挂失");

		LostReportActivity report = startTab(host, "R.string.idLostReport", LostReportActivity.class);
		report.findViewById(R.id.lost_report_button).performClick();
		waitForToast("挂失成功");
		// The server is queried directly, so this proves the report was stored, not only toasted.
		assertTrue(server.isLost(OWN_ID));

		cancelButton.performClick();
		waitForToast("解除挂失成功");
		assertFalse(server.isLost(OWN_ID));
	}

	@Test
	public void cancelTabClearsItsOneInputRefusesOtherIdsAndReportTabHidesClearWhenEmpty() throws Exception {
		login();
		CancelLostReportActivity cancel = Robolectric.buildActivity(CancelLostReportActivity.class).setup().get();
		View clear = cancel.findViewById(R.id.search_clear_bt);
		// The clear button starts visible because the field is prefilled; clearing must empty the
		// field and hide the button.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", cancel.cardInput.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		cancel.cardInput.setText("310104199202020022");
		cancel.findViewById(R.id.lost_report_button).performClick();
		// Any id other than the account's own is refused with a toast.
		waitForToast("身份号码不正确（只能解除挂失自己的身份证件）");

		LostReportActivity report = Robolectric.buildActivity(LostReportActivity.class).setup().get();
		// On the report tab the clear button hides while the field is empty and shows again as
		// soon as one character is typed.
		report.findViewById(R.id.search_clear_bt).performClick();
		assertEquals(View.GONE, report.clearButton.getVisibility());
		report.searchInput.setText("1");
		assertEquals(View.VISIBLE, report.clearButton.getVisibility());
	}

	@Test
	public void loggedOutUsersAreSentToLoginFromCancelAndEnterprise() {
		// Logged out, the click toasts and starts LoginActivity synchronously, so the toast is
		// read without waiting.
		CancelLostReportActivity cancel = Robolectric.buildActivity(CancelLostReportActivity.class).setup().get();
		cancel.findViewById(R.id.lost_report_button).performClick();
		assertEquals("只有身份通用户可解除本人身份证挂失，请登录。", ShadowToast.getTextOfLatestToast());
		assertStarted(cancel, LoginActivity.class);

		EnterpriseInfoActivity enterprise = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup().get();
		enterprise.findViewById(R.id.navigation_right).performClick();
		assertEquals("身份通用户可升级为企业用户，请登录。", ShadowToast.getTextOfLatestToast());
		assertStarted(enterprise, LoginActivity.class);

		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		assertEquals(info.getString(R.string.account_not_logged_in),
				((TextView) info.findViewById(R.id.page_text)).getText().toString());
	}

	@Test
	public void ejournalListShowsTheServersMessagesAndATapOpensOne() throws Exception {
		EjournalListActivity list = Robolectric.buildActivity(EjournalListActivity.class).setup().get();
		ListView listView = list.getListView();
		long end = System.currentTimeMillis() + 10000;
		// The list loads from the server in the background; the loading view turning GONE marks
		// the end, polled for up to 10 seconds.
		while (list.loadingView.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(3, listView.getAdapter().getCount());
		assertEquals(View.GONE, list.loadingView.getVisibility());
		MessageInfo item = (MessageInfo) listView.getAdapter().getItem(0);
		// A fresh row is built for position 0 to check that the adapter binds the title and the
		// time as formatted by formatTime.
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals(item.title, ((TextView) row.findViewById(R.id.id_single_line_txt_title)).getText().toString());
		assertEquals(list.formatTime(item.createTime),
				((TextView) row.findViewById(R.id.id_single_line_txt_data)).getText().toString());

		listView.performItemClick(row, 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(EjournalActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(item.url.startsWith("http://127.0.0.1:18080/ejournal/"));
		// The started intent is fed to a new EjournalActivity, which must load the message's url
		// in its WebView and set its navigation title.
		EjournalActivity page = Robolectric.buildActivity(EjournalActivity.class, intent).setup().get();
		WebView webView = page.findViewById(R.id.eJournalWebView);
		assertEquals(item.url, shadowOf(webView).getLastLoadedUrl());
		assertEquals(page.getString(R.string.title_e_journal),
				((TextView) page.findViewById(R.id.navigation_bar_title)).getText().toString());
		page.findViewById(R.id.id_navigation_bar_home).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void copyManagerTabsSwitchAndEachTabIsItsScreen() {
		CopyMgrMainActivity host = Robolectric.buildActivity(CopyMgrMainActivity.class).setup().get();
		RadioGroup group = host.findViewById(R.id.main_tab_group_copy);
		// Each radio button selects the tab whose tag is its resource-name string; the sequence
		// ends back on the photo-copy tab.
		group.check(R.id.main_tab_copy_record);
		assertEquals("R.string.CopyRecord", host.tabHost.getCurrentTabTag());
		group.check(R.id.main_tab_Print);
		assertEquals("R.string.Print", host.tabHost.getCurrentTabTag());
		group.check(R.id.main_tab_more);
		assertEquals("R.string.more", host.tabHost.getCurrentTabTag());
		group.check(R.id.main_tab_photo_copy);
		assertEquals("R.string.PhotoCopy", host.tabHost.getCurrentTabTag());

		startTab(host, "R.string.PhotoCopy", PhotoCopyActivity.class);
		startTab(host, "R.string.Print", PrintActivity.class);
		startTab(host, "R.string.more", MoreActivity.class);
		CopyRecordActivity record = startTab(host, "R.string.CopyRecord", CopyRecordActivity.class);
		record.findViewById(R.id.id_navigation_bar_home).performClick();
		// Unlike the e-journal and account pages, which finish, the copy record tab's home button
		// starts HomeActivity.
		assertStarted(record, HomeActivity.class);
	}

	@Test
	public void feedbackIsStoredByTheServer() throws Exception {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		feedback.dateEdit.setText("2024-05-01");
		feedback.patternEdit.setText("界面");
		feedback.suggestEdit.setText("希望字体再大一些");
		feedback.findViewById(R.id.navigation_right).performClick();
		// The server logs the three fields as one space-joined entry, and the progress view must
		// be hidden once the submit completes.
		waitForToast("提交成功");
		assertEquals("[2024-05-01 界面 希望字体再大一些]", server.log("advice").toString());
		assertEquals(View.GONE, feedback.progressView.getVisibility());
	}

	@Test
	public void enterpriseUpgradeIsStoredAndASecondOneIsPending() throws Exception {
		login();
		EnterpriseInfoActivity enterprise = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup().get();
		// The six fields in the order the server logs them after the account number, as the joined
		// string below shows.
		EditText[] edits = { enterprise.nameEdit, enterprise.licenseEdit, enterprise.addrEdit,
				enterprise.teleEdit, enterprise.personEdit, enterprise.mailEdit };
		String[] values = { "示例科技", "110000001", "北京市海淀区", "01088886666", "张三", "a@example.com" };
		for (int i = 0; i < edits.length; i++) {
			edits[i].setText(values[i]);
		}
		View submit = enterprise.findViewById(R.id.navigation_right);
		submit.performClick();
		waitForToast("提交成功");
		assertEquals("[10000001 " + String.join(" ", values) + "]", server.log("enterprise").toString());
		// A second submission for the same account must get the pending-review toast instead of
		// the success toast.
		submit.performClick();
		waitForToast("提交数据处于待审核状态");
	}

	@Test
	public void moreEntriesOpenTheirScreensAndAccountInfoShowsTheAccount() throws Exception {
		login();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		int[] rows = { R.id.user_info, R.id.enterprise_info, R.id.subscribe_aid, R.id.function_guide,
				R.id.user_feedback, R.id.about_us };
		Class<?>[] screens = { AccountInfoActivity.class, EnterpriseInfoActivity.class, SubSrvActivity.class,
				FunctionGuideActivity.class, FeedbackActivity.class, AboutUsActivity.class };
		// Each click pops exactly one started intent, which keeps every row paired with its own
		// screen.
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertStarted(more, screens[i]);
		}
		// The first share entry must start no activity, since the next intent popped is expected
		// to be the SMS one.
		more.findViewById(R.id.function_weixin).performClick();
		more.findViewById(R.id.function_duanxin).performClick();
		Intent sms = shadowOf(more).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		// A messaging app that composes to smsto: addresses takes it.
		ComponentName messaging = new ComponentName("org.example.sms", "org.example.sms.Compose");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("smsto");
		// The shadow package manager resolves nothing until told to, so an activity with a smsto
		// VIEW filter is registered to show the intent resolves to a messaging app.
		shadowOf(more.getPackageManager()).addActivityIfNotPresent(messaging);
		shadowOf(more.getPackageManager()).addIntentFilterForActivity(messaging, filter);
		assertEquals(messaging.getClassName(), more.getPackageManager().resolveActivity(sms, 0).activityInfo.name);

		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		String text = ((TextView) info.findViewById(R.id.page_text)).getText().toString();
		// The page must show the logged-in account's number, own id and phone.
		assertTrue(text, text.contains("10000001") && text.contains(OWN_ID) && text.contains("13800000001"));
		info.findViewById(R.id.id_navigation_bar_home).performClick();
		assertTrue(info.isFinishing());
	}
}
