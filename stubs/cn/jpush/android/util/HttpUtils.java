// Stand-in for the push SDK's download helper: plain HttpURLConnection GETs.
package cn.jpush.android.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    /** Told where a download went: the file path, or null on failure. */
    public interface Callback {
        void onResult(String path);
    }

    /** GETs url, trying up to tries times, waiting retryDelay ms between tries; null on failure. */
    public static byte[] download(String url, int tries, long retryDelay, int unused) {
        for (int i = 0; i < tries; i++) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    return out.toByteArray();
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Logger.warn("HttpUtils", url + ": " + e);
            }
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** Downloads url into path on a worker thread and tells callback. */
    public static void downloadToFile(final String url, final String path, final Callback callback) {
        new Thread(new Runnable() {
            public void run() {
                byte[] data = download(url, 1, 0L, 1);
                boolean saved = data != null && FileUtils.saveFile(path, data, null);
                callback.onResult(saved ? path : null);
            }
        }).start();
    }
}
