/*
 * Receives JPush broadcasts and routes them by action. A registration id or a displayed
 * notification is only logged. A custom message goes to MyIntentService.startWakeful for
 * processing under a wake lock. An opened notification starts an activity chosen from the alert
 * text and the notice_type in the JSON extras. Types 3 and 5 also bump a counter and append the
 * alert to a history in GuardPrefs before the activity starts.
 */
package com.allevex.veldero.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;
import com.allevex.veldero.ui.CheckHistoryActivity;
import com.allevex.veldero.ui.EjournalActivity;
import com.allevex.veldero.ui.HomeActivity;
import com.allevex.veldero.ui.LeakNotifyActivity;
import com.allevex.veldero.ui.Tixing;

import org.json.JSONObject;

/**
 * Receives the JPush broadcast intents.
 */
public class MyPushReceiver extends BroadcastReceiver {

    /**
     * @return Human readable intent extra information.
     */
    private static String bundleToString(Bundle bundle) {
        // Only key JPushInterface.EXTRA_NOTIFICATION_ID is read as an int. Every other value is read
        // as a string, so values of other types print as null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (JPushInterface.EXTRA_NOTIFICATION_ID.equals(key)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        AppLog.debug("MyPushReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            AppLog.debug("MyPushReceiver", "JPushInterface.ACTION_REGISTRATION_ID: "
                    + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            AppLog.debug("MyPushReceiver", "JPushInterface.ACTION_MESSAGE_RECEIVED: Title: " + title
                    + ", Message: " + message);
            AppLog.debug("MyPushReceiver", "JPushInterface.ACTION_MESSAGE_RECEIVED: Type: " + type
                    + ", Extras: " + extras);

            // The receiver returns at once; the service parses and shows the message on its worker
            // thread.
            MyIntentService.startWakeful(context, intent);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // getInt gives 0 when the key is absent.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            AppLog.debug("MyPushReceiver", "JPushInterface.ACTION_NOTIFICATION_RECEIVED: Title: "
                    + title + ", Content: " + message);
            AppLog.debug("MyPushReceiver",
                    "JPushInterface.ACTION_NOTIFICATION_RECEIVED: Notification id: " + notificationId
                    + ", Extras: " + extras);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            AppLog.debug("MyPushReceiver", "JPushInterface.ACTION_NOTIFICATION_OPENED.");
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // -1 survives only when the extras are empty or not valid JSON, which routes to
            // HomeActivity.
            int noticeType = -1;
            String url = null;
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            // An alert containing the escaped three-character phrase opens Tixing and skips the
            // notice_type routing below.
            if(alert.contains("\u65b0\u7248\u672c")){
                Intent tixingIntent =  new Intent(context, Tixing.class);
                tixingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The three characters after the phrase, fewer when the text ends sooner.
                int start = alert.indexOf("\u65b0\u7248\u672c") + 3;
                // Example: for the phrase followed by "2.1.0", start lands just past the phrase
                // and the extra is "2.1"; if only "2" follows, it is "2".
                tixingIntent.putExtra("message", alert.substring(start, Math.min(start + 3, alert.length())));
                context.startActivity(tixingIntent);
            }else {
                if (!TextUtils.isEmpty(extras)) {
                    try {
                        JSONObject extrasJson = new JSONObject(extras);
                        if (extrasJson != null) {
                            // optInt gives 0 when notice_type is missing or not numeric, so valid
                            // extras without it route to EjournalActivity, not to the default
                            // case; optString likewise gives an empty url.
                            noticeType = extrasJson.optInt("notice_type");
                            url = extrasJson.optString("url");
                        }
                    } catch (Exception e) {
                        AppLog.warn("MyPushReceiver", "Unexpected: extras is not a valid json", e);
                    }
                }

                //open specific AppUI if needed. 
                String message = bundle.getString(JPushInterface.EXTRA_ALERT);

                Intent mIntent;
                switch (noticeType) {

                    case 0:
                        mIntent = new Intent(context, EjournalActivity.class);
                        mIntent.putExtra("url", url);
                        break;
                    case 3:
                        // Reads, increments and writes back the stored leak-notice count, then
                        // records the alert text in the leak history.
                        int noticeLeakNum = GuardPrefs.getInstance().getNoticeLeakNum();
                        noticeLeakNum++;
                        GuardPrefs.getInstance().setNoticeLeakNum(noticeLeakNum);
                        GuardPrefs.getInstance().addLeakNotifyHistory(message);
                        mIntent = new Intent(context, LeakNotifyActivity.class);
                        break;
                    case 5:
                        // Same read, increment and write for the id-check count, then the alert
                        // goes into the verify history.
                        int checkNum = GuardPrefs.getInstance().getIdCheckNum();
                        checkNum++;
                        GuardPrefs.getInstance().setIdCheckNum(checkNum);
                        GuardPrefs.getInstance().addVerifyNotifyHistory(message);
                        mIntent = new Intent(context, CheckHistoryActivity.class);
                        break;
                    default:
                        mIntent = new Intent(context, HomeActivity.class);
                        break;
                }
                // NEW_TASK is required to start an activity from a receiver context; SINGLE_TOP
                // with CLEAR_TOP brings an existing instance forward instead of stacking a new
                // one.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtra("type", "Notification");
                // Title and alert are read from the bundle again, so every target activity gets
                // them under "title" and "message".
                mIntent.putExtra("title", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                mIntent.putExtra("message", bundle.getString(JPushInterface.EXTRA_ALERT));
                context.startActivity(mIntent);
            }
        } else {
            AppLog.debug("MyPushReceiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
