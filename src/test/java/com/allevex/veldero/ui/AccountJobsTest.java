/*
 * Robolectric tests that drive the account screens end to end against ReplacementServer. Each test
 * starts activities, types into and clicks their views, then polls until background tasks have
 * posted results. It then checks toasts, dialogs, started activities, GuardPrefs and the server's
 * recorded state. ServerApi and GuardPrefs are singletons shared by every test, so setUp resets
 * the server and the login fields before each one. Private helpers wrap activity startup,
 * next-activity checks, typing, clicking and reading text.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ReplacementServer;

/** Welcome, login, registration, real-name registration, subscriptions and the More button. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private ReplacementServer server;
	private final ServerApi api = ServerApi.getInstance();
	private final GuardPrefs prefs = GuardPrefs.getInstance();

	@Before
	public void setUp() {
		server = ReplacementServer.ensureStarted();
		server.reset();
		// The ServerApi singleton keeps its fields between tests. These two put every test at a
		// logged-out start, and ext must be non-null for VerifyRegistrationTask's equals check.
		api.loggedIn = false;
		api.ext = "";
	}

	/**
	 * Polls for up to 10000 ms. Each round runs pending main-looper work, such as AsyncTask
	 * onPostExecute, then sleeps 20 ms so worker threads can progress. The final assert fails the
	 * test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible. The intent may be
		// null for screens that need no extras.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static Intent next(Activity a, Class<?> expected) {
		// Consumes the next started intent, so two calls check two successive launches. If nothing
		// was launched, intent is null and the test fails with an exception.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void toast(String expected) throws InterruptedException {
		// Matches only the most recent toast, so an older toast with the same text stops counting
		// once a newer one appears.
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void welcomeRegistersDeviceOnceAndAutoLogsInAndBinds() throws Exception {
		// The first start registers the device, recording its general-notice setting on the
		// server.
		start(WelcomeActivity.class, null);
		waitFor(() -> prefs.isDeviceInstalled());
		assertTrue(server.generalNoti(api.deviceId) != null);
		// After reset the server has no record, so a null below shows that the second start
		// skipped registration because prefs still mark the device installed.
		server.reset();
		start(WelcomeActivity.class, null);
		// There is no condition to wait for here, so a fixed pause plus an idle gives any
		// registration task time to run.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(server.generalNoti(api.deviceId));

		// Saved with both flags true, so the third start logs in in the background and binds the
		// account to the device.
		prefs.saveLoginInfo("10000001", "123456", true, true);
		start(WelcomeActivity.class, null);
		waitFor(() -> api.loggedIn && "10000001".equals(server.boundAccount(api.deviceId)));
	}

	@Test
	public void loginChecksInputAndRejectsWrongPassword() throws Exception {
		// Checks run in order: an empty account first, then a 5-character password refused locally
		// with the password prompt, then a wrong password that reaches the server.
		LoginActivity a = start(LoginActivity.class, null);
		click(a, R.id.navigation_right);
		assertEquals("请输入您的身份通号或手机号码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_idtagno, "10000001");
		type(a, R.id.login_password, "12345");
		click(a, R.id.navigation_right);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_password, "654321");
		click(a, R.id.navigation_right);
		toast("帐号密码登录失败");
		assertFalse(api.loggedIn);
		click(a, R.id.zhaohui);
		next(a, Zhao.class);
	}

	@Test
	public void loginByAccountSavesPasswordAndLogoutKeepsIt() throws Exception {
		LoginActivity a = start(LoginActivity.class, null);
		type(a, R.id.login_idtagno, "10000001");
		type(a, R.id.login_password, "123456");
		((CheckBox) a.findViewById(R.id.remember_pwd)).setChecked(true);
		// With remember password on and auto login off, the password is stored but isAutoLogin
		// stays false.
		click(a, R.id.navigation_right);
		waitFor(a::isFinishing);
		assertTrue(ShadowToast.showedToast("登录成功"));
		assertTrue(api.loggedIn);
		assertEquals("123456", prefs.getPassword());
		assertFalse(prefs.isAutoLogin());

		// A fresh LoginActivity reflects the logged-in state: the right button reads Logout and
		// the fields are prefilled. Logging out clears auto_login but keeps the account number.
		LoginActivity b = start(LoginActivity.class, null);
		assertEquals(b.getString(R.string.Logout), text(b, R.id.navigation_right));
		assertEquals("10000001", text(b, R.id.login_idtagno));
		assertEquals("123456", text(b, R.id.login_password));
		click(b, R.id.navigation_right);
		waitFor(() -> b.getString(R.string.Login).equals(text(b, R.id.navigation_right)));
		assertFalse(api.loggedIn);
		assertFalse(((CheckBox) b.findViewById(R.id.auto_login)).isChecked());
		assertEquals("10000001", prefs.getIdTagNo());
	}

	@Test
	public void loginByPhoneWithAutoLoginStoresAccountNumber() throws Exception {
		LoginActivity a = start(LoginActivity.class, null);
		// Logging in by phone number stores the account number, 10000001, rather than the phone.
		type(a, R.id.login_idtagno, "13800000001");
		type(a, R.id.login_password, "123456");
		((CheckBox) a.findViewById(R.id.auto_login)).setChecked(true);
		((CheckBox) a.findViewById(R.id.remember_pwd)).setChecked(false);
		// With auto login on and remember password off, isSavePassword still ends up true.
		click(a, R.id.navigation_right);
		waitFor(a::isFinishing);
		assertEquals("10000001", prefs.getIdTagNo());
		assertTrue(prefs.isAutoLogin());
		assertTrue(prefs.isSavePassword());
		assertEquals("10000001", server.boundAccount(api.deviceId));
	}

	@Test
	public void registrationFieldChecksInOrder() {
		RegisterActivity a = start(RegisterActivity.class, null);
		// Each row holds the five field values in the order of ids, then the expected toast. Each
		// row fixes the field the previous row failed on. For example, row five's 21-character
		// password fails the 6 to 20 length check before its empty confirmation is compared.
		String[][] steps = {
				{ "", "", "", "", "", "请输入本人真实姓名" },
				{ "李四", "31010419920202002", "", "", "", "请输入本人真实有效的身份证号码" },
				{ "李四", "310104199202020022", "1390000000", "", "", "请输入本人手机号码,确保能收到确认短信" },
				{ "李四", "310104199202020022", "13900000002", "abcde", "abcde", "密码长度为（6 - 20）字符" },
				{ "李四", "310104199202020022", "13900000002", "abcdefghijklmnopqrstu", "", "密码长度为（6 - 20）字符" },
				{ "李四", "310104199202020022", "13900000002", "abcdef", "abcdeF", "密码不一致" },
				{ "李四", "310104199202020022", "13900000002", "abcdef", "abcdef", "请阅读并接受身份通会员服务条款" } };
		int[] ids = { R.id.register_name, R.id.register_idcode, R.id.register_phone, R.id.register_password,
				R.id.register_password_verify };
		for (String[] step : steps) {
			for (int i = 0; i < ids.length; i++) {
				type(a, ids[i], step[i]);
			}
			click(a, R.id.navigation_right);
			assertEquals(step[5], ShadowToast.getTextOfLatestToast());
		}
		// The protocol text opens the guide screen.
		click(a, R.id.linearLayout_protocol_text);
		next(a, ProtocolGuideActivity.class);
	}

	@Test
	public void registrationVerifiesIssuedCodeThenLogsInAndBinds() throws Exception {
		RegisterActivity a = start(RegisterActivity.class, null);
		type(a, R.id.register_name, "李四");
		type(a, R.id.register_idcode, "310104199202020022");
		type(a, R.id.register_phone, "13900000002");
		type(a, R.id.register_password, "abcdef");
		type(a, R.id.register_password_verify, "abcdef");
		((CheckBox) a.findViewById(R.id.checkBox_protocol)).setChecked(true);
		// All fields are valid and the terms are accepted, so submission reaches the server and
		// the screen finishes after starting RegisterCompleteActivity.
		click(a, R.id.navigation_right);
		waitFor(a::isFinishing);
		// next supplies the intent RegisterActivity started, so its extras reach the new screen.
		RegisterCompleteActivity c = start(RegisterCompleteActivity.class, next(a, RegisterCompleteActivity.class));
		type(c, R.id.register_verification_code, "wrong");
		click(c, R.id.navigation_right);
		// A wrong code is reported in a dialog here, unlike the Yzheng flow, which shows a toast.
		waitFor(() -> "校验码不符".equals(dialogText()));
		click(c, R.id.button_reget_code);
		toast("获取成功,请稍候");
		// issuedCode gives the code the server generated for this ID number, read after the
		// re-request.
		type(c, R.id.register_verification_code, server.issuedCode("310104199202020022"));
		click(c, R.id.navigation_right);
		waitFor(() -> dialogText().startsWith("恭喜"));
		// The stub assigns 10000002 to the new account, and the success dialog ends with it.
		assertTrue(dialogText().endsWith("身份通号为：10000002"));
		waitFor(() -> "10000002".equals(server.boundAccount(api.deviceId)) && prefs.isAutoLogin());
		assertEquals("10000002", prefs.getIdTagNo());
		assertEquals("abcdef", prefs.getPassword());
		// Confirming the success dialog closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(c::isFinishing);
	}

	/**
	 * Runs the real-name flow up to a correct submitted code. On RealNameCardActivity,
	 * login_password holds the name and login_idtagno the ID number. On Yzheng, reg_button
	 * requests a code, login_phone holds the typed code and navigation_right submits it. A wrong
	 * code first exercises the -13 toast path, which keeps Yzheng open. Returns the finished
	 * Yzheng so callers can read the Yzwcheng intent it started.
	 */
	private Yzheng realName(String name, String id, String phone) throws Exception {
		RealNameCardActivity a = start(RealNameCardActivity.class, null);
		type(a, R.id.login_password, name);
		type(a, R.id.login_idtagno, id);
		type(a, R.id.login_phone, phone);
		((CheckBox) a.findViewById(R.id.fwtk)).setChecked(true);
		click(a, R.id.reg_button);
		// The next screen starts only after a background step, so the launch is awaited before it
		// is consumed.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Yzheng y = start(Yzheng.class, next(a, Yzheng.class));
		click(y, R.id.reg_button);
		toast("获取成功,请稍候");
		type(y, R.id.login_phone, "wrong");
		click(y, R.id.navigation_right);
		toast("校验码不符");
		type(y, R.id.login_phone, server.issuedCode(id));
		click(y, R.id.navigation_right);
		waitFor(y::isFinishing);
		return y;
	}

	@Test
	public void realNameChecksInOrder() {
		RealNameCardActivity a = start(RealNameCardActivity.class, null);
		// Columns are name, ID number, phone and expected toast. The rows cover an empty name, a
		// space, traditional characters, a missing ID, a space in the ID, 16 characters, a
		// 10-digit phone and unaccepted terms.
		String[][] steps = {
				{ "", "", "", "请输入本人真实姓名" },
				{ "张 三", "", "", "姓名中请不要包含空格" },
				{ "張三", "", "", "姓名请输入简体中文" },
				{ "张三", "", "", "请输入本人真实有效的身份证号码" },
				{ "张三", "11010119800101 011", "", "号码中请不要包含空格" },
				{ "张三", "1101011980010100", "", "号码必须是18位数字和大写字母" },
				{ "张三", "110101198001010011", "1380000000", "请输入本人手机号码,确保能收到确认短信" },
				{ "张三", "110101198001010011", "13800000009", "请阅读并接受手机实名登记服务条款" } };
		for (String[] step : steps) {
			type(a, R.id.login_password, step[0]);
			type(a, R.id.login_idtagno, step[1]);
			type(a, R.id.login_phone, step[2]);
			click(a, R.id.reg_button);
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}
		click(a, R.id.fwtkch);
		next(a, Xieyi.class);
	}

	@Test
	public void realNameRegistrationVerifiesCodeAndOffersFreeVerification() throws Exception {
		// Yzwcheng shows the text from VerifyRegistrationTask's result-10 branch.
		Yzheng y = realName("王五", "44030519850303003x", "13700000003");
		Yzwcheng w = start(Yzwcheng.class, next(y, Yzwcheng.class));
		assertEquals("登记成功", text(w, R.id.navigation_bar_title));
		// The extra sent carries a leading "*", and the displayed text lacks it.
		assertEquals("恭喜实名登记成功，身份卫士赠送三次免费身份验证，请体验。", text(w, R.id.account_title));
		// Binding finishes asynchronously, so it is polled for.
		waitFor(() -> "10000002".equals(server.boundAccount(api.deviceId)));
		assertEquals("10000002", prefs.getIdTagNo());
		assertEquals("567890", prefs.getPassword());
		assertTrue(prefs.isAutoLogin());
		click(w, R.id.reg_button);
		next(w, IdVerifyMainActivity.class);
		// Starting the free verification leaves sessionKey set on ServerApi.
		assertEquals("ok", api.sessionKey);
	}

	@Test
	public void realNameRegistrationOfUnknownPersonShowsFailure() throws Exception {
		// This identity gets the message from VerifyRegistrationTask's -81 branch.
		Yzheng y = realName("赵六", "110101199001010033", "13600000004");
		Yzwcheng w = start(Yzwcheng.class, next(y, Yzwcheng.class));
		assertEquals("登记失败", text(w, R.id.navigation_bar_title));
		assertEquals("登记失败，您的身份信息未能通过验证，请输入您本人真实有效的身份信息", text(w, R.id.account_title));
		// On failure the home button is labelled back, and clicking it finishes the screen.
		assertEquals(w.getString(R.string.back), text(w, R.id.id_navigation_bar_home));
		click(w, R.id.id_navigation_bar_home);
		assertTrue(w.isFinishing());
	}

	@Test
	public void subscriptionBoxesAskForLoginAndEmail() throws Exception {
		SubSrvActivity s = start(SubSrvActivity.class, null);
		// While logged out, the click unchecks the box, shows the login-required toast and opens
		// LoginActivity, as the usage toggle listeners do.
		s.serviceCheckBox2.performClick();
		assertFalse(s.serviceCheckBox2.isChecked());
		assertEquals("只有身份通用户可以订购本服务，请登录。", ShadowToast.getTextOfLatestToast());
		next(s, LoginActivity.class);

		// The account is created with an empty final field. Once order data has synced, each of
		// the three boxes refuses with the no-email toast and stays unchecked.
		String id = server.addAccount("李四", "310104199202020022", "13900000002", "abcdef", "");
		assertEquals(10, api.login(id, "", "abcdef"));
		SubSrvActivity t = start(SubSrvActivity.class, null);
		waitFor(() -> api.getOrderItem().synced);
		for (CheckBox box : new CheckBox[] { t.contrastCheckBox2, t.leaksCheckBox, t.serviceCheckBox2 }) {
			box.performClick();
			assertFalse(box.isChecked());
			assertEquals("未设置邮箱，无法订阅。", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void subscriptionsLoadSubmitAndShowOnReopen() throws Exception {
		// Server state: bit 9 is ordered for 10000001. Local notice flags are all off, synced
		// false forces a reload, and the device is marked installed.
		assertEquals(10, api.login("10000001", "", "123456"));
		assertEquals(10, api.bind("", "10000001", true));
		assertEquals(10, api.updateSubscription("10000001", api.phone, api.subscribeEmail, 1 << 9, api.getOrderItem()));
		prefs.saveNotificationFlags(false, false, false, false, false, false, false, false, false, false, false,
				false, false, false);
		api.getOrderItem().synced = false;
		prefs.setDeviceInstalled(true);

		SubSrvActivity s = start(SubSrvActivity.class, null);
		assertTrue(s.generallCheckBox.isChecked());
		// leaksCheckBox reflects bit 9 once server data has loaded and the progress bar is hidden.
		waitFor(() -> s.leaksCheckBox.isChecked() && s.progressBar.getVisibility() == View.GONE);
		// Checking leakCheckBox adds bit 8, and clicking the checked generallCheckBox turns
		// general notices off. Submitting then gives (1 << 9) | (1 << 8) = 768 and clears the
		// installed flag.
		s.leakCheckBox.performClick();
		s.generallCheckBox.performClick();
		click(s, R.id.navigation_right);
		waitFor(() -> "订购服务提交成功。".equals(ShadowToast.getTextOfLatestToast()) && !prefs.isDeviceInstalled());
		assertEquals((1 << 9) | (1 << 8), server.orderBits("10000001"));
		assertEquals(Boolean.FALSE, server.generalNoti(api.deviceId));

		// A reopened screen restores the boxes: only the two leak boxes stay checked.
		SubSrvActivity r = start(SubSrvActivity.class, null);
		assertTrue(r.leakCheckBox.isChecked() && r.leaksCheckBox.isChecked());
		assertFalse(r.leakssCheckBox.isChecked() || r.generalCheckBox.isChecked() || r.generallCheckBox.isChecked());

		// A new start registers the device again: app and server agree that general notices are on.
		start(WelcomeActivity.class, null);
		waitFor(() -> prefs.isDeviceInstalled() && Boolean.TRUE.equals(server.generalNoti(api.deviceId)));
		assertTrue(start(SubSrvActivity.class, null).generallCheckBox.isChecked());
	}

	@Test
	public void moreButtonLogsOutAndRelabels() throws Exception {
		// While logged in, the More button reads Logout. The first click logs out and relabels it
		// Login, and the second click opens LoginActivity.
		assertEquals(10, api.login("10000001", "", "123456"));
		MoreActivity m = start(MoreActivity.class, null);
		assertEquals(m.getString(R.string.Logout), text(m, R.id.reg_button));
		click(m, R.id.reg_button);
		waitFor(() -> m.getString(R.string.Login).equals(text(m, R.id.reg_button)));
		assertFalse(api.loggedIn);
		click(m, R.id.reg_button);
		next(m, LoginActivity.class);
	}

	private static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string while no dialog exists, so polling with equals or startsWith
		// never dereferences null.
		return d == null ? "" : shadowOf(d).getMessage().toString();
	}
}
