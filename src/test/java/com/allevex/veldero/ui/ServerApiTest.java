/*
 * Exercises ServerApi against ReplacementServer: login by account or phone through LoginActivity,
 * error codes for an unreachable server and a wrong version, registration with an issued code,
 * loss reports, identity checks and their history, subscription bits, and the id and phone
 * validators. The server is reset before each test, but ServerApi is a singleton. Its fields, such
 * as loggedIn, idtagNo and lossReported, hold the result of the last call and are read after each
 * one.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allevex.veldero.provider.IdCardInfo;
import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.GuardPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
	private static final String DEMO_ID = "110101198001010011";
	private ReplacementServer server;
	private final ServerApi api = ServerApi.getInstance();

	@Before
	public void setUp() {
		server = ReplacementServer.ensureStarted();
		server.reset();
	}

	/**
	 * Fills the screen's fields and calls login directly, then polls up to 10 seconds. showedToast
	 * searches the whole history since the reset, so a later toast cannot hide the expected one.
	 */
	private void loginAndWait(LoginActivity activity, String account, String password, String toast) throws Exception {
		ShadowToast.reset();
		activity.idInput.setText(account);
		activity.passwordInput.setText(password);
		activity.login();
		long end = System.currentTimeMillis() + 10000;
		while (!ShadowToast.showedToast(toast) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("toast " + toast + ", got " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(toast));
	}

	@Test
	public void loginScreenLogsInByAccountOrPhoneAndRejectsWrongPassword() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		loginAndWait(activity, "10000001", "654321", "帐号密码登录失败");

		loginAndWait(activity, "10000001", "123456", "登录成功");
		assertTrue(api.loggedIn);
		assertEquals(DEMO_ID, api.idCode);
		assertEquals("10000001", GuardPrefs.getInstance().getIdTagNo());

		assertEquals(10, api.logout("10000001"));
		assertFalse(api.loggedIn);
		// A login by phone number must resolve to the same account number.
		loginAndWait(activity, "13800000001", "123456", "登录成功");
		assertEquals("10000001", api.idtagNo);
	}

	@Test
	public void unreachableServerGivesMinus90AndWrongVersionMinus19() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Nothing listens on port 1 of the loopback host, so the call cannot connect and the
		// screen shows its system-error toast.
		api.setServerConfig("http://127.0.0.1:1/", 1, "1.0");
		loginAndWait(activity, "10000001", "123456", "系统异常");

		// Both an older version string and a different number in the second argument make the
		// server answer -19, for login and register alike.
		api.setServerConfig("http://127.0.0.1:18080/", 1, "0.9");
		assertEquals(-19, api.login("10000001", "", "123456"));
		api.setServerConfig("http://127.0.0.1:18080/", 2, "1.0");
		assertEquals(-19, api.register("李四", "310104199202020022", "13900000002", "abcdef"));
	}

	@Test
	public void registrationNeedsTheIssuedCodeAndGivesAnAccount() {
		assertEquals(10, api.register("李四", "310104199202020022", "13900000002", "abcdef"));
		// The server exposes the code it issued, so the wrong code is simply one that differs from
		// it.
		String code = server.issuedCode("310104199202020022");
		// A wrong code gives -13; the right one creates the next account number and logs it in.
		assertEquals(-13, api.verifyRegistration("310104199202020022", code.equals("000000") ? "111111" : "000000", "shen"));
		assertEquals(10, api.verifyRegistration("310104199202020022", code, "shen"));
		String idtagNo = api.idtagNo;
		assertEquals("10000002", idtagNo);
		assertTrue(api.loggedIn);
		assertEquals(10, api.login(idtagNo, "", "abcdef"));

		// the same ID number or phone cannot register twice; a real-name registration needs a known person
		api.register("李四", "310104199202020022", "13900000009", "abcdef");
		assertEquals(-22, api.verifyRegistration("310104199202020022", server.issuedCode("310104199202020022"), "shen"));
		api.register("赵六", "510104199202020025", "13900000002", "abcdef");
		assertEquals(-23, api.verifyRegistration("510104199202020025", server.issuedCode("510104199202020025"), "shen"));
		api.register("赵六", "510104199202020025", "13900000005", "zhu");
		assertEquals(-81, api.verifyRegistration("510104199202020025", server.issuedCode("510104199202020025"), "zhu"));
		// An id that never registered gives -11.
		assertEquals(-11, api.verifyRegistration("44030519850303003X", "123456", "shen"));
	}

	@Test
	public void lossReportIsQueriedReportedAndCancelledForOwnIdOnly() {
		assertEquals(10, api.login("10000001", "", "123456"));
		// Type 2 only queries and sets lossReported, type 0 files a report and type 1 cancels it,
		// as the server's isLost state shows in between.
		assertEquals(10, api.reportLoss(DEMO_ID, 2));
		assertFalse(api.lossReported);
		assertEquals(10, api.reportLoss(DEMO_ID, 0));
		assertTrue(server.isLost(DEMO_ID));
		assertEquals(10, api.reportLoss(DEMO_ID, 2));
		assertTrue(api.lossReported);
		// Another person's id is refused with -13, and after logout even a query gives -12.
		assertEquals(-13, api.reportLoss("310104199202020022", 0));
		assertEquals(10, api.reportLoss(DEMO_ID, 1));
		assertFalse(server.isLost(DEMO_ID));

		assertEquals(10, api.logout("10000001"));
		assertEquals(-12, api.reportLoss(DEMO_ID, 2));
	}

	@Test
	public void identityChecksAppearInHistoryAndAreLimitedToThreeAMonth() {
		assertEquals(10, api.login("10000001", "", "123456"));
		assertEquals(10, api.checkIdentity("10000001", "310104199202020022", "李四"));
		assertEquals(10, api.checkIdentity("10000001", "44030519850303003X", "李四"));
		// The history window covers the last 86400000 ms, one day, up to now.
		long now = System.currentTimeMillis();
		assertEquals(10, api.queryCheckHistory("10000001", String.valueOf(now - 86400000), String.valueOf(now), 0, 10));
		assertEquals(2, api.getCheckHistory().size());
		// The second check, with the wrong name, comes first, so the history is newest first.
		IdCardInfo wrongName = api.getCheckHistory().get(0);
		IdCardInfo match = api.getCheckHistory().get(1);
		assertFalse(wrongName.match);
		assertTrue(match.match);
		assertEquals("上海市徐汇区", match.homeTown);
		assertEquals("1992-02-02", match.birthday);

		// A third check in the month still succeeds and a fourth gets -13; a different account
		// number gets -11.
		assertEquals(10, api.checkIdentity("10000001", "310104199202020022", "李四"));
		assertEquals(-13, api.checkIdentity("10000001", "310104199202020022", "李四"));
		assertEquals(-11, api.checkIdentity("10000002", "310104199202020022", "李四"));
	}

	@Test
	public void subscriptionBitsAreStoredAndReadBack() {
		assertEquals(10, api.login("10000001", "", "123456"));
		assertEquals(10, api.queryOrderRelation("10000001"));
		assertTrue(api.getOrderItem().synced);
		assertFalse(api.getOrderItem().leakOrdered);

		api.getOrderItem().leakOrdered = true;
		api.getOrderItem().serviceOrdered = true;
		// The server stores the bits value as sent. A fresh query then sets leakOrdered back from
		// the stored bits and updates the GuardPrefs switches read below.
		assertEquals(10, api.updateSubscription("10000001", api.phone, api.subscribeEmail, 257, api.getOrderItem()));
		assertEquals(257, server.orderBits("10000001"));
		api.getOrderItem().leakOrdered = false;
		assertEquals(10, api.queryOrderRelation("10000001"));
		assertTrue(api.getOrderItem().leakOrdered);
		assertTrue(GuardPrefs.getInstance().isLeakNoti());
		assertTrue(GuardPrefs.getInstance().isChaxun1());
		assertFalse(GuardPrefs.getInstance().isGuashi1Enabled());
	}

	@Test
	public void validatorsFollowTheScreensTexts() {
		// Eighteen characters with a lowercase x check digit pass, while 17 or 19 characters or a
		// leading letter fail; phone numbers need exactly 11 digits.
		assertTrue(api.isValidIdCode(DEMO_ID));
		assertTrue(api.isValidIdCode("44030519850303003x"));
		assertFalse(api.isValidIdCode("11010119800101001"));
		assertFalse(api.isValidIdCode("1101011980010100111"));
		assertFalse(api.isValidIdCode("X10101198001010011"));
		assertTrue(api.isValidMobilePhone("13800000001"));
		assertFalse(api.isValidMobilePhone("1380000000"));
		assertFalse(api.isValidMobilePhone("1380000000a"));
	}
}
