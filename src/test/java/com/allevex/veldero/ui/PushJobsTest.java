package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.android.notification.f;

import com.allevex.veldero.provider.MyIntentService;
import com.allevex.veldero.provider.PushUtils;
import com.veldero.app.GuardPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push host's part is done by sending its broadcasts; MyPushReceiver is found through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private Intent push(String action, String alert, String extras) {
        Intent intent = new Intent(action).putExtra(f.m, "title").putExtra(f.o, alert);
        if (extras != null) {
            intent.putExtra(f.s, extras);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void customMessageShowsNotificationThatOpensTestActivity() {
        app.sendBroadcast(new Intent(f.e_2).putExtra(f.r_2, "Hello").putExtra(f.p_2, "pushed text")
                .putExtra(f.s, "{\"channel\":\"c1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyIntentService.class, started).create().get().onHandleIntent(started);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent open = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        TestActivity test = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        String shown = test.messageView.getText().toString();
        assertTrue(shown, shown.contains("pushed text") && shown.contains(app.getPackageName()));
        assertTrue(shown, shown.contains(PushUtils.getAlias(app)) && shown.contains("Id5News"));
    }

    @Test
    public void openedNotificationRoutesByContentAndNoticeType() {
        GuardPrefs prefs = GuardPrefs.getInstance();
        Intent tixing = push(f.g, "发现新版本2.1，请更新", null);
        assertEquals(Tixing.class.getName(), tixing.getComponent().getClassName());
        assertEquals("2.1", tixing.getStringExtra("message"));

        Intent journal = push(f.g, "本期电子刊", "{\"notice_type\":0,\"url\":\"http://127.0.0.1:18080/j1\"}");
        assertEquals(EjournalActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/j1", journal.getStringExtra("url"));

        int leaks = prefs.getNoticeLeakNum();
        Intent leak = push(f.g, "身份信息泄漏", "{\"notice_type\":3}");
        assertEquals(LeakNotifyActivity.class.getName(), leak.getComponent().getClassName());
        assertEquals(leaks + 1, prefs.getNoticeLeakNum());
        assertTrue(prefs.getLeakNotifyHistory().contains("身份信息泄漏"));

        int checks = prefs.getIdCheckNum();
        Intent check = push(f.g, "身份被核查", "{\"notice_type\":5}");
        assertEquals(CheckHistoryActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(checks + 1, prefs.getIdCheckNum());
        assertTrue(prefs.getVerifyNotifyHistory().contains("身份被核查"));

        assertEquals(HomeActivity.class.getName(), push(f.g, "你好", "not json").getComponent().getClassName());
    }
}
