/*
 * Checks the push-driven paths of the app by sending the push library's broadcasts straight to the
 * application. Custom messages must start MyIntentService, whose notification opens TestActivity.
 * Opened notifications are routed by alert text and by the notice_type in their JSON extras, which
 * also update GuardPrefs' counters and histories. The update screen downloads a file from
 * ReplacementServer and hands it to the installer, and a boot broadcast reports the device as
 * inactive. Background work is awaited by draining the main looper.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allevex.veldero.provider.MyIntentService;
import com.allevex.veldero.provider.PushUtils;
import com.allevex.veldero.provider.ServerApi;
import com.veldero.app.GuardPrefs;
import com.veldero.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.server.ReplacementServer;

/** The push host's part is done by sending its broadcasts; MyPushReceiver is found through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a notification-opened broadcast with an alert and optional JSON extras, and drains the
     * looper so the receiver runs. It returns the activity that was started, or null if none was.
     */
    private Intent opened(String alert, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "title").putExtra(JPushInterface.EXTRA_ALERT, alert);
        if (extras != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void customMessageShowsNotificationThatOpensTestActivity() {
        // A second message's notification opens its own text, not the first one's.
        for (String text : new String[] { "pushed text", "second text" }) {
            app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_TITLE, "Hello").putExtra(JPushInterface.EXTRA_MESSAGE, text)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"channel\":\"c1\"}"));
            shadowOf(Looper.getMainLooper()).idle();
            // The receiver hands the message to MyIntentService instead of posting the
            // notification itself. Building the service only creates it, so onHandleIntent is
            // called directly.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(MyIntentService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(MyIntentService.class, started).create().get().onHandleIntent(started);

            NotificationManager nm = app.getSystemService(NotificationManager.class);
            // Notification 0 is read on both rounds, so the second message must replace the first
            // under the same id. The saved pending intent is what a tap would start.
            Intent open = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
            TestActivity test = Robolectric.buildActivity(TestActivity.class, open).setup().get();
            String shown = test.messageView.getText().toString();
            assertTrue(shown, shown.contains(text) && shown.contains(app.getPackageName()));
            assertTrue(shown, shown.contains(PushUtils.getAlias(app)) && shown.contains("Id5News"));
        }
        // A message without extras still shows its notification.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "no extras"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyIntentService.class, started).create().get().onHandleIntent(started);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Without extras, the intent still carries the text under the message key.
        assertEquals("no extras", shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void googleAccountNameBecomesDeviceAlias() {
        // With a Google-type account in the shadow account manager, setDefaultAlias must take that
        // account's name as the alias.
        shadowOf(AccountManager.get(app)).addAccount(new Account("guard2026", "com.google"));
        PushUtils.setDefaultAlias(app);
        assertEquals("guard2026", PushUtils.getAlias(app));
    }

    @Test
    public void openedNotificationRoutesByContentAndNoticeType() {
        GuardPrefs prefs = GuardPrefs.getInstance();
        // An alert naming a new version routes to Tixing with the number cut out of the text, here
        // 2.1.
        Intent tixing = opened("发现新版本2.1，请更新", null);
        assertEquals(Tixing.class.getName(), tixing.getComponent().getClassName());
        assertEquals("2.1", tixing.getStringExtra("message"));
        // The version is read after the phrase itself, and may be cut short by the text's end.
        assertEquals("2.2", opened("最新消息：新版本2.2", null).getStringExtra("message"));
        // With nothing after the phrase, the version comes out as an empty string.
        assertEquals("", opened("发现新版本", null).getStringExtra("message"));

        Intent journal = opened("本期电子刊", "{\"notice_type\":0,\"url\":\"http://127.0.0.1:18080/j1\"}");
        assertEquals(EjournalActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/j1", journal.getStringExtra("url"));

        // GuardPrefs is a singleton whose counts may carry over, so they are read first and only
        // the increase of one is checked.
        int leaks = prefs.getNoticeLeakNum();
        Intent leak = opened("身份信息泄漏", "{\"notice_type\":3}");
        assertEquals(LeakNotifyActivity.class.getName(), leak.getComponent().getClassName());
        assertEquals(leaks + 1, prefs.getNoticeLeakNum());
        assertTrue(prefs.getLeakNotifyHistory().contains("身份信息泄漏"));

        int checks = prefs.getIdCheckNum();
        Intent check = opened("身份被核查", "{\"notice_type\":5}");
        assertEquals(CheckHistoryActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(checks + 1, prefs.getIdCheckNum());
        assertTrue(prefs.getVerifyNotifyHistory().contains("身份被核查"));

        // Extras that are not JSON fall back to HomeActivity.
        assertEquals(HomeActivity.class.getName(), opened("你好", "not json").getComponent().getClassName());
    }

    /**
     * Polls every 50 ms for up to 15 seconds, draining the main looper each round so work posted
     * back from threads runs. A timeout simply returns, and the caller's asserts report it.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void updateReminderDownloadsServerFileAndHandsItToInstaller() throws Exception {
        ReplacementServer server = ReplacementServer.ensureStarted();
        Tixing tixing = Robolectric.buildActivity(Tixing.class, new Intent().putExtra("message", "2.1")).setup().get();
        assertTrue(((TextView) tixing.findViewById(R.id.tixing_version)).getText().toString().contains("2.1"));
        tixing.findViewById(R.id.tixing_download).performClick();
        assertTrue(tixing.progressDialog.isShowing());
        final Intent[] install = new Intent[1];
        // The download runs on its own thread; the lambda keeps the intent it pops, since a second
        // pop would return nothing.
        waitFor(() -> (install[0] = shadowOf(tixing).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(tixing.getExternalFilesDir(null), apk.getParentFile());
        // The file written under the external files dir must match the server's update bytes byte
        // for byte.
        assertTrue(java.util.Arrays.equals(server.updateFile(), Files.readAllBytes(apk.toPath())));
        assertTrue(!tixing.progressDialog.isShowing());

        // An error answer is not installed: the dialog closes with a failure toast.
        tixing.progressDialog.show();
        // The thread is started directly against a page that is not the update file; the dialog is
        // reopened first so its closing can be seen.
        new ApkDownloadThread(tixing, "http://127.0.0.1:18080/ejournal/none.html").start();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!tixing.progressDialog.isShowing());
        // No install intent may follow a failed download.
        assertNull(shadowOf(tixing).getNextStartedActivity());
    }

    @Test
    public void bootReportsDeviceInactiveToServer() throws Exception {
        final ReplacementServer server = ReplacementServer.ensureStarted();
        String device = PushUtils.getAlias(app);
        // The receiver's own random wait, picked as 0 through its nextRandom.
        app.registerReceiver(new StartBroadcastReceiver() {
            @Override
            public int nextRandom() {
                return 0;
            }
        }, new IntentFilter("test.BOOT"), Context.RECEIVER_NOT_EXPORTED);
        // The broadcast ends only once the report has reached the server.
        final Boolean[] reportedAtEnd = new Boolean[1];
        // An ordered broadcast's result receiver runs only after StartBroadcastReceiver has
        // finished, so the inactive log is sampled at that point. A receiver that ended before its
        // report reached the server would record false.
        app.sendOrderedBroadcast(new Intent("test.BOOT"), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reportedAtEnd[0] = server.log("inactive").contains(device);
            }
        }, null, 0, null, null);
        waitFor(() -> reportedAtEnd[0] != null);
        // The receiver must also set ServerApi's deviceId to the push alias.
        assertEquals(device, ServerApi.getInstance().deviceId);
        assertTrue(server.log("inactive").toString(), reportedAtEnd[0]);
    }
}
