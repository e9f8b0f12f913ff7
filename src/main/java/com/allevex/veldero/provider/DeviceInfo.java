/*
 * Builds, caches and stores a per-install device id, and reads other device details used by the
 * push code. getDeviceId returns the cached value or calls loadOrCreateDeviceId. That method reads
 * a private file and, when the file is missing, empty or unreadable, writes a new id. The new id
 * comes from the hashed telephony device id or, failing that, from the clock. The account and
 * Wi-Fi helpers stand alone and return null when nothing is found.
 */
package com.allevex.veldero.provider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.veldero.app.AppLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * Shared process-wide and guarded by the synchronized getDeviceId; it stays null after a
     * failed load, so the next call retries.
     */
    private static String cachedDeviceId = null;

    /**
     * Takes the low four bits of byte 19 as an offset from 0 to 15, packs the four bytes from
     * there big-endian and clears the top bit, giving a non-negative 31-bit int. Example: hash[19]
     * of 0x3C gives offset 12, so bytes 12 to 15 are used. A 20-byte SHA-1 digest always covers
     * offset plus 3.
     */
    private static int dynamicTruncate(byte[] hash) {
        // Dynamic truncate
        int offset = hash[19] & 0xf;
        return (hash[offset] & 0x7f) << 24
                | (hash[offset + 1] & 0xff) << 16
                | (hash[offset + 2] & 0xff) << 8
                | (hash[offset + 3] & 0xff);
    }

    /**
     * Retrieve device unique ID from context (stored in a local file).
     */
    public static synchronized String getDeviceId(Context context) throws IOException {
        // An IOException from the load propagates and leaves the cache null; a null context
        // surfaces as IllegalStateException.
        if (cachedDeviceId == null) {
            cachedDeviceId = loadOrCreateDeviceId(context);
        }

        return cachedDeviceId;
    }

    public static byte[] toBytes(String string) {
        return encode(UTF8, string);
    }

    private static byte[] encode(Charset cs, String s) {
        if (s == null) {
            return null;
        }

        // The encoder's backing array can be larger than its output, so exactly limit() bytes are
        // copied out.
        ByteBuffer encoded = cs.encode(CharBuffer.wrap(s));
        byte[] buf = new byte[encoded.limit()];
        encoded.get(buf);

        return buf;
    }

    /** @return hash the string */
    private static String sha1Hex(String input) {
      // Returns the truncated digest as a decimal string such as "123456789", not hex; null only
      // when SHA-1 is unavailable. The input must be non-null.
      MessageDigest sha1;
      try {
        sha1 = MessageDigest.getInstance("SHA-1");
      } catch (NoSuchAlgorithmException e) {
        return null;
      }

      sha1.update(toBytes(input));
      return Integer.toString(dynamicTruncate(sha1.digest()));
    }

    public static String readTelephonyDeviceId(Context context) {
        String hash = null;
        String androidDeviceId = null;

        try {
            // Any exception from the lookup or getDeviceId is logged and leaves the id null, so
            // the method returns null instead of throwing.
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr == null) {
                return null;
            }
            //IMEI if GSM, ESN if CDMA
            androidDeviceId = mgr.getDeviceId();
        } catch (Exception e) {
            AppLog.warnNoThrowable("Device", "Error in TelephonyManager.getDeviceId(): " + e.getMessage());
        }

        if (androidDeviceId != null) {
            AppLog.debug("Device", "TelephonyManager.getDeviceId: " + androidDeviceId);
            hash = sha1Hex(androidDeviceId);
        }

        return hash;
    }

    public static String getGoogleAccountName(Context context) {
        AccountManager am = AccountManager.get(context);
        if (am != null) {
            // Every Google account is logged first, then the first one with a non-empty name wins:
            // accounts named "" and "x" give "x".
            Account[] accounts = am.getAccountsByType("com.google");
            if (accounts != null && accounts.length > 0) {
                for (Account account : accounts) {
                    AppLog.debug("Device", "Account, type: " + account.type + ", name: " + account.name);
                }
                for (Account account : accounts) {
                    if (!TextUtils.isEmpty(account.name)) {
                        return account.name;
                    }
                }
            }
        }

        return null;
    }

    public static String getWifiMacAddress(Context context) {
        String macAddr = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            try {
                // getConnectionInfo can return null; the dereference then throws and is caught
                // like any other error, leaving macAddr null.
                WifiInfo info = wifi.getConnectionInfo();
                macAddr = info.getMacAddress();
            } catch (Exception e) {
                AppLog.warn("Device", "Get wifi mac address error", e);
            }
        }

        if (!TextUtils.isEmpty(macAddr)) {
            return macAddr;
        }

        return null;
    }

    private static String loadOrCreateDeviceId(Context context) throws IOException {
        if (context == null) {
            throw new IllegalStateException("getDeviceId requires a Context");
        }

        File peek = context.getFileStreamPath("deviceName");
        if (peek.exists()) {
            if (peek.canRead()) {
                String nameOut = null;
                BufferedReader reader = new BufferedReader(new FileReader(peek), 128);
                // Only the first line counts; a file with no lines gives null and falls through to
                // regeneration.
                nameOut = reader.readLine();
                reader.close();

                if (nameOut != null) {
                    return nameOut;
                }
                // weird -- empty file.  Just continue.
                if (!peek.delete()) {
                    AppLog.error("Device", "Can't delete null deviceName file; try overwrite.");
                }
            } else {
                AppLog.warnNoThrowable("Device",
                      peek.getAbsolutePath() + ": File exists, but can't read?  " +
                      "Trying to remove.");
                // If delete fails, the FileWriter below still tries to truncate and overwrite, and
                // an IOException from that open propagates to getDeviceId.
                if (!peek.delete()) {
                    AppLog.warnNoThrowable("Device", "Remove failed. Tring to overwrite.");
                }
            }
        }

        BufferedWriter writer = new BufferedWriter(new FileWriter(peek), 128);
        String hash = readTelephonyDeviceId(context);
        String name;
        if (hash != null) {
            // A telephony hash gives "androidc" plus its decimal digits, for example
            // "androidc123456789"; otherwise the id is "android" plus the current millisecond
            // count, reused from the file on later loads.
            name = "androidc" + hash;
        } else {
            // without IMEI, use current time to id device
            name = "android" + System.currentTimeMillis();
        }

        writer.write(name);
        writer.close();

        return name;
    }
}
