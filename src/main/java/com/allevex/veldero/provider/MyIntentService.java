/*
 * Handles custom push messages on a worker thread under a wake lock and turns each one into a
 * system notification. MyPushReceiver calls startWakeful, which acquires a shared partial wake
 * lock, records the context and starts this service with the received intent. onHandleIntent then
 * handles the message and releases the lock in its finally block, so each acquire has one release.
 * handleMessage builds a TestActivity intent with the title, message and a JSON summary, and
 * showNotification posts it. Both helpers read the static context set by startWakeful, so the
 * service must be started through startWakeful.
 */
package com.allevex.veldero.provider;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.ui.TestActivity;

import org.json.JSONObject;

/**
 * A general purpose Intent service to handle different actions.
 */
public class MyIntentService extends IntentService {

    /**
     * Guards creation and release of the shared wake lock across the receiver thread and the
     * service worker thread.
     */
    private static final Object lock = MyIntentService.class;
    private static PowerManager.WakeLock wakeLock = null;
    /**
     * Set only by startWakeful and read by handleMessage and showNotification.
     */
    private static Context appContext = null;

    public MyIntentService() {
        super(MyIntentService.class.getName());
    }

    /**
     * {@link MyPushReceiver} service starter.
     */
    static void startWakeful(Context context, Intent intent) {
        synchronized (lock) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // Created once per process and reused; a wake lock is reference counted by
                // default, so each acquire below needs its own release in onHandleIntent.
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "myintentservice_wakelock");
            }
        }
        // Acquired before the service starts, so the device stays awake until onHandleIntent
        // finishes.
        wakeLock.acquire();
        appContext = context;

        // Retargets the received broadcast intent at this service, keeping its action and extras.
        intent.setClassName(context, MyIntentService.class.getName());
        context.startService(intent);
    }

    private void handleMessage(Intent intent) {
        String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            // A missing or empty title falls back to the app name.
            title = appContext.getString(R.string.app_name);
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);

        AppLog.debug("MyIntentService", "JPushInterface.ACTION_MESSAGE_RECEIVED: " + message);

        String extrasStr = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        String siteId = null;
        try {
            // A null or non-JSON extra throws here; the warning is logged and siteId stays null.
            // An absent "channel" key gives an empty string.
            JSONObject extras = new JSONObject(extrasStr);
            siteId = extras.optString("channel");
        } catch (Exception e) {
            AppLog.warn("MyIntentService", "Unexpected: extras is not a valid json", e);
        }

        // bring to the foreground the top AppUI
        Intent mIntent = new Intent(appContext, TestActivity.class);
        // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP with
        // CLEAR_TOP reuses an existing TestActivity instead of stacking another.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("type", "Custom Message");
        mIntent.putExtra("title", title);
        mIntent.putExtra("message", message);
        JSONObject all = new JSONObject();
        // If the extras are missing or not valid JSON, the last two puts are skipped and "all"
        // holds only title and message.
        try {
            all.put("title", title);
            all.put("message", message);
            all.put("extras", new JSONObject(extrasStr));
            all.put("channel", siteId);
        } catch (Exception e) {
            // ignore
        }
        // The activity gets the summary as a string under "all", for example
        // {"title":"t","message":"m","extras":{...},"channel":"c"}.
        mIntent.putExtra("all", all.toString());

        showNotification(title, message, mIntent);
    }

    /**
     * Shows the notification at the notification area.
     */
    private void showNotification(String contentTitle, String contentText, Intent intent) {
        // `when` is the time which will be shown as local time
        long when = System.currentTimeMillis();
        Notification notification = new Notification(R.drawable.ic_launcher, contentText, when);

        notification.defaults = Notification.DEFAULT_ALL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 1300;
        notification.ledOffMS = 1300;
        notification.tickerText = contentText;

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification overwrites the
        // extras of the single pending intent instead of creating a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.setLatestEventInfo(appContext, contentTitle, contentText, contentIntent);
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification.
        nm.notify(0, notification);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        AppLog.debug("MyIntentService", "Enter onHandleIntent: " + intent);

        try {
            String action = intent.getAction();

            if (action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
                AppLog.debug("MyIntentService",
                      "JPushInterface.ACTION_MESSAGE_RECEIVED: " + intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));

                handleMessage(intent);
            } else {
                AppLog.debug("MyIntentService", "Unknown intent - " + action);
            }
        } finally {
            // Runs even when handling throws, keeping the acquire from startWakeful balanced.
            synchronized (lock) {
                wakeLock.release();
            }
        }
    }
}
