/*
 * Keeps this process's push alias and tag set in static fields and sends them to the JPush SDK. On
 * first use, getAlias sets the alias from the Google account name, then the stored device id, then
 * the Wi-Fi MAC address, and adds the fixed default tags. addTags merges validated tags into the
 * shared set and sends the alias with the whole set each time. isValidTag is the one rule for both
 * tags and aliases.
 */
package com.allevex.veldero.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.veldero.app.AppLog;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A wrapper class for JPushInterface (client side)
 */
public class PushUtils {

    private static String alias = null;
    /**
     * Insertion-ordered and only ever grown; getTags returns this same instance, so changes made
     * through it go out with the next addTags call.
     */
    private static Set tags = new LinkedHashSet();

    public static void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

    public static boolean addTags(Context context, String tagStr) {
        AppLog.debug("MyPushUtils", "Try to MyPushUtils.addTags: " + tagStr);

        String trimmedTags = null;
        if (!TextUtils.isEmpty(tagStr)) {
            trimmedTags = tagStr.trim();
        }
        if (TextUtils.isEmpty(trimmedTags)) {
            AppLog.debug("MyPushUtils", "Tags can't be empty for addTags!");
            return false;
        }

        // Example: " a, b-c ,d " is trimmed, split into "a", " b-c ", "d" and each piece trimmed;
        // "b-c" fails isValidTag, so only "a" and "d" are added.
        String[] pieces = trimmedTags.split(",");
        Set<String> validTags = new LinkedHashSet<String>();
        for (int i = 0, len = pieces.length; i < len; ++i) {
            String tag = pieces[i].trim();

            if (!isValidTag(tag)) {
                AppLog.debug("MyPushUtils", "Tag is invalid: " + tag);
                continue;
            }

            validTags.add(tag);
        }

        //convert validTags to tags
        for (String tag : validTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }

        // Sends the full accumulated set, not just the new tags; true is returned even when no
        // piece was valid.
        JPushInterface.setAliasAndTags(context, alias, tags);
        return true;
    }

    public static boolean isValidTag(String tag) {
        // A tag must be under 40 characters and hold only characters in the escaped range, ASCII
        // digits or letters; the {0,} quantifier also accepts an empty string. A null tag throws
        // here.
        if (tag.length() >= 40) {
            return false;
        }
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z]{0,}$");
        Matcher m = p.matcher(tag);
        if (!m.matches()) {
            return false;
        }
        return true;
    }

    public static String getAlias(Context context) {
        // If all three sources fail, alias stays null and the next call retries, sending the
        // default tags again too.
        if (alias == null) {
            setDefaultAlias(context);
            addDefaultTags(context);
        }
        return alias;
    }

    private static boolean setAlias(Context context, String aliasStr) {
        AppLog.debug("MyPushUtils", "Try to MyPushUtils.setAlias: " + aliasStr);

        if (TextUtils.isEmpty(aliasStr)) {
            AppLog.debug("MyPushUtils", "Alias can't be empty!");
            return false;
        }

        // Aliases follow the same length and character rule as tags.
        if (!isValidTag(aliasStr)) {
            AppLog.debug("MyPushUtils", "Alias is invalid: " + aliasStr);
            return false;
        }

        alias = aliasStr;
        // Only the alias is sent here; the tags argument is null.
        JPushInterface.setAliasAndTags(context, alias, null);
        return true;
    }

    public static void setDefaultAlias(Context context) {
        String googleAccountName = DeviceInfo.getGoogleAccountName(context);
        if (!TextUtils.isEmpty(googleAccountName)) {
            googleAccountName = googleAccountName.trim();
            // The filtered name is still validated by setAlias, so a result of 40 or more
            // characters, or an empty one, falls through to the device id.
            if (setAlias(context, googleAccountName.replaceAll("[^[\u4E00-\u9FA50-9a-zA-Z]]", ""))) {
                AppLog.debug("MyPushUtils", "MyPushUtils.setAlias: " + alias);
                return;
            }
        }

        //generate by device id, or by timestamp on failure
        String defaultAlias = null;
        try {
            // A device id has the form "androidc" plus digits or "android" plus a millisecond
            // count, both accepted by isValidTag; on an exception a fresh timestamp alias of the
            // second form is used.
            defaultAlias = DeviceInfo.getDeviceId(context);
        } catch (Exception e) {
            AppLog.error("MyPushUtils", "Device.getDeviceId exception: " + e);
            defaultAlias = "android" + System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(defaultAlias)) {
            defaultAlias = defaultAlias.trim();
            if (setAlias(context, defaultAlias)) {
                AppLog.debug("MyPushUtils", "MyPushUtils.setAlias: " + defaultAlias);
                return;
            }
        }

        //generate by wifi mac address
        String macAddress = DeviceInfo.getWifiMacAddress(context);
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.trim();
            // Last resort is "androidwifi" plus the filtered MAC address; if this also fails,
            // alias stays null.
            if (setAlias(context, "androidwifi" + macAddress.replaceAll("[^[\u4E00-\u9FA50-9a-zA-Z]]", ""))) {
                AppLog.debug("MyPushUtils", "MyPushUtils.setAlias: " + alias);
                return;
            }
        }
    }

    public static final Set getTags(Context context) {
        return tags;
    }

    public static void addDefaultTags(Context context) {
        /*
        * 这里指的是默认的公共标签
        * */
        String tagStr = "Id5Broadcast, Id5\u5e7f\u64ad, Id5News, Id5\u65b0\u95fb, Id5Updates, Id5\u66f4\u65b0";
        if (TextUtils.isEmpty(tagStr)) {
            return;
        }

        // The six comma-separated names go through addTags, so they are split, trimmed and
        // validated like caller tags.
        tagStr = tagStr.trim();
        if (addTags(context, tagStr)) {
            AppLog.debug("MyPushUtils", "MyPushUtils.addTags: " + tagStr);
        }
    }

    public static String getRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

}
