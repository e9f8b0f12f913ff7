// Stand-in for the push SDK's delivery report (the push service is not rebuilt): logs the report only.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.util.Logger;

public class ReportHelper {
    public static void report(String messageId, int code, Context context) {
        Logger.info("ReportHelper", messageId + ": " + code);
    }
}
