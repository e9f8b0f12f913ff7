/*
 * Keeps one shared client whose public fields hold the session and the latest query results, which
 * screens read after a call returns. Each network method passes name/value pairs to call. call
 * form-encodes them together with the channel, version, device and token, posts them synchronously
 * and parses the reply. status then reads the reply's status field. Only when it is 10 does a
 * method copy reply fields into this object or into GuardPrefs. setServerConfig has to run before
 * any call: until then the URL is built from a null baseUrl, fails to parse, and every call
 * returns -90. verifyRegistration and login open the session through startSession, and a
 * successful logout takes it down again.
 */
package com.allevex.veldero.provider;

import com.veldero.app.AppLog;
import com.veldero.app.GuardPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the service's server. Each network method posts one form to
 * server_api_url + its own name and returns the reply's status: 10 on success, a negative
 * code of that call otherwise, -90 when the server cannot be reached or answers no JSON.
 * On success the fields and records that the screens read next are set.
 */
public class ServerApi {
    /**
     * Created lazily by getInstance; the private constructor means every screen shares this one
     * client and its state.
     */
    private static ServerApi instance;

    /**
     * Set true by startSession and false only by a successful logout; screens test it before
     * reading idtagNo, idCode or phone.
     */
    public boolean loggedIn = false;
    /** The account number (身份通号). */
    public String idtagNo;
    /** The logged-in user's own ID number. */
    public String idCode;
    /**
     * Sent as the device field of every call; while it is null an empty value is sent.
     */
    public String deviceId;
    public String sessionKey = "";
    public String phone;
    public String subscribeEmail;
    /**
     * True when the email in the last login, verification or order-relation reply was empty or
     * absent.
     */
    public boolean emailMissing = false;
    public String ext = "";
    /**
     * Set only by a successful verifyRegistration; login leaves it as it was.
     */
    public String backupToken;
    public String remark;
    public int safeIndex;
    public int safeScore;
    /**
     * Starts as an empty list and is replaced, never appended to, by each successful
     * querySafeScore, so it is never null.
     */
    public List<String> reminders = new ArrayList<String>();
    public int leakTotal;
    /**
     * Null until the first successful queryLeak, then a list that may be empty.
     */
    public List<String> leakLinks;
    /**
     * Holds the flag from the last successful reportLoss, whichever op was sent.
     */
    public boolean lossReported;

    /**
     * Always ends with a slash once set, so baseUrl + method names the endpoint: a url ending in
     * api becomes api/, and login then posts to api/login.
     */
    private String baseUrl;
    private int channel;
    private String version;
    /**
     * Session token sent with every call; it is empty before login and after a successful logout.
     */
    private String token = "";
    /** The order bits last read from or accepted by the server. */
    private int orderBits;
    /**
     * getOrderItem returns this same object, so flags that screens write change what
     * applyOrderBits and saveOrderFlags work on.
     */
    private final SubscribeOptions orderItem = new SubscribeOptions();
    /**
     * The account's own counts, filled by querySafeNum when it is given a non-empty number; its
     * updated flag is cleared by startSession and logout.
     */
    private final StatsInfo safeNumPrivate = new StatsInfo(this);
    /**
     * Keys run from 0 upward: queryCheckHistory refills 0..n-1, and checkIdentity appends at the
     * current size.
     */
    private final HashMap<Integer, IdCardInfo> checkHistory = new HashMap<Integer, IdCardInfo>();
    /**
     * Replaced in full by each successful queryMessageHistory, keyed 0..n-1 in reply order;
     * neither logout nor startSession clears it.
     */
    private final HashMap<Integer, MessageInfo> journalHistory = new HashMap<Integer, MessageInfo>();

    private ServerApi() {
    }

    /**
     * synchronized, so two threads making the first call still get the same instance.
     */
    public static synchronized ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    public void setServerConfig(String url, int channel, String version) {
        // A url without a trailing slash gets one, and a url that already has one is kept as it
        // is, so no double slash appears.
        this.baseUrl = url.endsWith("/") ? url : url + "/";
        this.channel = channel;
        this.version = version;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceId = deviceNum;
    }

    /** 18 characters: 17 digits, then a digit or X (either case). */
    public boolean isValidIdCode(String idCode) {
        // matches tests the whole string, so a leading space or a 19th character fails.
        return idCode != null && idCode.matches("[0-9]{17}[0-9Xx]");
    }

    /** 11 digits. */
    public boolean isValidMobilePhone(String phone) {
        // Any 11 digits pass; the first digit is not checked.
        return phone != null && phone.matches("[0-9]{11}");
    }

    public SubscribeOptions getOrderItem() {
        return orderItem;
    }

    public StatsInfo getSafeNumPrivate() {
        return safeNumPrivate;
    }

    public HashMap<Integer, IdCardInfo> getCheckHistory() {
        return checkHistory;
    }

    public void clearCheckHistory() {
        checkHistory.clear();
    }

    public HashMap<Integer, MessageInfo> getJournalHistory() {
        return journalHistory;
    }

    /**
     * Sets no field and returns only the status; only a successful verifyRegistration or login
     * opens a session.
     */
    public int register(String name, String idCode, String phone, String password) {
        return status(call("register", "name", name, "idCode", idCode, "phone", phone,
                "password", password));
    }

    public int requestVerificationCode(String name, String idCode, String phone, String password) {
        return status(call("requestVerificationCode", "name", name, "idCode", idCode,
                "phone", phone, "password", password));
    }

    /** type is "shen" for an account registration, "zhu" for a real-name registration. */
    public int verifyRegistration(String idCode, String code, String type) {
        JSONObject r = call("verifyRegistration", "idCode", idCode, "code", code, "type", type);
        int status = status(r);
        if (status == 10) {
            // Opens the session exactly as login does, then also keeps the backup token, which
            // login never sets.
            startSession(r);
            backupToken = r.optString("backupToken");
        }
        return status;
    }

    /** Logs in by account number or by phone; the other one is "". */
    public int login(String idtagNo, String phone, String password) {
        // Both identifiers are always posted; the unused one goes as an empty value.
        JSONObject r = call("login", "idtagNo", idtagNo, "phone", phone, "password", password);
        int status = status(r);
        if (status == 10) {
            startSession(r);
        }
        return status;
    }

    public int logout(String idtagNo) {
        int status = status(call("logout", "idtagNo", idtagNo));
        if (status == 10) {
            // The local session is cleared only when the server accepts the logout; on any other
            // status, including -90, the token and loggedIn stay as they were. idtagNo and the
            // query results stay set even after a successful logout.
            loggedIn = false;
            token = "";
            idCode = null;
            phone = null;
            subscribeEmail = null;
            emailMissing = false;
            orderItem.synced = false;
            safeNumPrivate.updated = false;
            checkHistory.clear();
            // Switches GuardPrefs back from the per-account prefs that startSession opened.
            GuardPrefs.getInstance().useDefaultPrefs();
        }
        return status;
    }

    /** Binds this device to the account, so that notices for the account reach it. */
    public int bind(String first, String idtagNo, boolean flag) {
        // flag is sent as the text true or false.
        return status(call("bind", "first", first, "idtagNo", idtagNo, "flag", String.valueOf(flag)));
    }

    public int queryOrderRelation(String idtagNo) {
        JSONObject r = call("queryOrderRelation", "idtagNo", idtagNo);
        int status = status(r);
        if (status == 10) {
            // The mask decides every flag, and saveOrderFlags must run after applyOrderBits
            // because it reads the flags just set. For example, orderItemType 257 sets bits 0 and
            // 8, so only serviceOrdered and leakOrdered become true.
            orderBits = r.optInt("orderItemType");
            applyOrderBits(orderBits);
            saveOrderFlags();
            subscribeEmail = r.optString("email");
            // optString returns an empty string for a missing key, so a reply without an email
            // also counts as missing.
            emailMissing = subscribeEmail.length() == 0;
            phone = r.optString("phone");
            // Tells screens the flags now mirror what the server holds for this account.
            orderItem.synced = true;
        }
        return status;
    }

    public int updateSubscription(String idtagNo, String phone, String email, int orderItemType,
            SubscribeOptions options) {
        int status = status(call("updateSubscription", "idtagNo", idtagNo, "phone", phone,
                "email", email, "orderItemType", String.valueOf(orderItemType)));
        if (status == 10) {
            // On acceptance the submitted mask becomes the restore point for a later failure. The
            // flags are not re-derived from the mask here, so the values the caller wrote are the
            // ones saved.
            orderBits = orderItemType;
            saveOrderFlags();
        } else {
            // the flags were overwritten for the submit; back to what the server holds
            applyOrderBits(orderBits);
        }
        return status;
    }

    /** type 0 is the general notices of this device. */
    public int updateMessageStatus(int type, boolean on) {
        int status = status(call("updateMessageStatus", "type", String.valueOf(type),
                "on", String.valueOf(on)));
        if (status == 10) {
            // Both prefs take the new on value, whatever type was sent.
            GuardPrefs.getInstance().setGeneralNoti(on);
            GuardPrefs.getInstance().setDeviceInstalled(on);
        }
        return status;
    }

    /** With null or "" the counts of the whole service, else those of the account. */
    public int querySafeNum(String idtagNo) {
        JSONObject r = call("querySafeNum", "idtagNo", idtagNo);
        int status = status(r);
        if (status == 10) {
            int loss = r.optInt("lossReportNum");
            int idLeak = r.optInt("idNumberLeakNum");
            int noticeLeak = r.optInt("noticeLeakNum");
            int idCheck = r.optInt("idCheckNum");
            // null and the empty string both select the service-wide totals; that branch leaves
            // safeNumPrivate untouched.
            if (idtagNo == null || idtagNo.length() == 0) {
                GuardPrefs.getInstance().saveTotals(loss, idLeak, noticeLeak, idCheck);
            } else {
                safeNumPrivate.lossReportNum = loss;
                safeNumPrivate.idNumberLeakNum = idLeak;
                safeNumPrivate.noticeLeakNum = noticeLeak;
                safeNumPrivate.idCheckNum = idCheck;
                // Records which account these counts belong to.
                safeNumPrivate.idTagNo = idtagNo;
                safeNumPrivate.updated = true;
                GuardPrefs.getInstance().saveLeakCounts(loss, idLeak, noticeLeak, idCheck);
            }
        }
        return status;
    }

    public int querySafeIndex(String idCode) {
        JSONObject r = call("querySafeIndex", "idCode", idCode);
        int status = status(r);
        if (status == 10) {
            // optInt gives 0 when the key is absent, so a status-10 reply without safeIndex stores
            // 0.
            safeIndex = r.optInt("safeIndex");
        }
        return status;
    }

    public int querySafeScore(String idtagNo) {
        JSONObject r = call("querySafeScore", "idtagNo", idtagNo);
        int status = status(r);
        if (status == 10) {
            safeScore = r.optInt("safeScore");
            // strings never returns null, so reminders stays a list even when the array is
            // missing.
            reminders = strings(r.optJSONArray("reminders"));
        }
        return status;
    }

    /** idtagNo is "0" when not logged in; the links come only for the account's own number. */
    public int queryLeak(String idtagNo, String idCode) {
        JSONObject r = call("queryLeak", "idtagNo", idtagNo, "idCode", idCode);
        int status = status(r);
        if (status == 10) {
            leakTotal = r.optInt("leakTotal");
            leakLinks = strings(r.optJSONArray("leakLinks"));
        }
        return status;
    }

    /** op 0 reports the card lost, 1 cancels the report, 2 queries the status. */
    public int reportLoss(String idCode, int op) {
        JSONObject r = call("reportLoss", "idCode", idCode, "op", String.valueOf(op));
        int status = status(r);
        if (status == 10) {
            // optBoolean gives false when the key is absent.
            lossReported = r.optBoolean("lossReported");
        }
        return status;
    }

    /** Checks that the ID number belongs to the name; the result is added to the check history. */
    public int checkIdentity(String idtagNo, String idCode, String name) {
        JSONObject r = call("checkIdentity", "idtagNo", idtagNo, "idCode", idCode, "name", name);
        int status = status(r);
        if (status == 10) {
            // The key is the current size, so after a refill of 3 records at keys 0..2 the next
            // check is stored at key 3.
            checkHistory.put(Integer.valueOf(checkHistory.size()), idCardInfo(r));
        }
        return status;
    }

    /** The account's checks between start and end (epoch ms), at most count of them. */
    public int queryCheckHistory(String idtagNo, String start, String end, int type, int count) {
        JSONObject r = call("queryCheckHistory", "idtagNo", idtagNo, "start", start, "end", end,
                "type", String.valueOf(type), "count", String.valueOf(count));
        int status = status(r);
        if (status == 10) {
            // The map is cleared only on success, so a failed query keeps the earlier records,
            // including those that checkIdentity added.
            checkHistory.clear();
            JSONArray records = r.optJSONArray("records");
            // When records is absent, the null test in the loop condition skips the loop and the
            // map stays empty.
            for (int i = 0; records != null && i < records.length(); i++) {
                checkHistory.put(Integer.valueOf(i), idCardInfo(records.optJSONObject(i)));
            }
        }
        return status;
    }

    /** The e-journal messages created between start and end (epoch ms), at most count. */
    public int queryMessageHistory(String start, String end, int type, int count) {
        JSONObject r = call("queryMessageHistory", "start", start, "end", end,
                "type", String.valueOf(type), "count", String.valueOf(count));
        int status = status(r);
        if (status == 10) {
            journalHistory.clear();
            JSONArray messages = r.optJSONArray("messages");
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject m = messages.optJSONObject(i);
                MessageInfo info = new MessageInfo(this);
                info.msgId = m.optInt("msgId");
                info.title = m.optString("title");
                info.url = m.optString("url");
                // Times are kept as epoch-millisecond longs, the form that
                // EjournalListActivity.formatTime takes.
                info.createTime = m.optLong("createTime");
                info.updateTime = m.optLong("updateTime");
                journalHistory.put(Integer.valueOf(i), info);
            }
        }
        return status;
    }

    public int registerDevice() {
        // Only the common fields go out: channel, version, device and token.
        return status(call("registerDevice"));
    }

    public int reportDeviceInactive(String deviceId) {
        // This deviceId is sent in addition to the client's own device field and can differ from
        // it.
        return status(call("reportDeviceInactive", "deviceId", deviceId));
    }

    public int reportFunctionUse(String funcCode, String funcName) {
        return status(call("reportFunctionUse", "funcCode", funcCode, "funcName", funcName));
    }

    public int updateEnterprise(String first, String idtagNo, String name, String license,
            String addr, String tele, String person, String mail) {
        return status(call("updateEnterprise", "first", first, "idtagNo", idtagNo, "name", name,
                "license", license, "addr", addr, "tele", tele, "person", person, "mail", mail));
    }

    public int submitAdvice(String date, String pattern, String suggest) {
        return status(call("submitAdvice", "date", date, "pattern", pattern, "suggest", suggest));
    }

    private void startSession(JSONObject r) {
        // Every field is read with optString, so a missing one becomes an empty string rather than
        // null. synced and updated are reset so that screens reload the new account's data.
        // openUserPrefs runs last because it needs the idtagNo just read.
        token = r.optString("token");
        idtagNo = r.optString("idtagNo");
        idCode = r.optString("idCode");
        phone = r.optString("phone");
        subscribeEmail = r.optString("email");
        emailMissing = subscribeEmail.length() == 0;
        loggedIn = true;
        orderItem.synced = false;
        safeNumPrivate.updated = false;
        checkHistory.clear();
        GuardPrefs.getInstance().openUserPrefs(idtagNo);
    }

    private void applyOrderBits(int bits) {
        // Twelve bits map to flags: 0, 1, 3, 4, 5, 7, 8, 9, 11, 13, 16 and 19; all other bits are
        // ignored. For example, 0x2101 sets bits 0, 8 and 13, which makes serviceOrdered,
        // leakOrdered and generalOrdered true.
        orderItem.leakOrdered = (bits & (1 << 8)) != 0;
        orderItem.leaksOrdered = (bits & (1 << 9)) != 0;
        orderItem.leakssOrdered = (bits & (1 << 11)) != 0;
        orderItem.usageOrdered = (bits & (1 << 16)) != 0;
        orderItem.usageeOrdered = (bits & (1 << 19)) != 0;
        orderItem.generalOrdered = (bits & (1 << 13)) != 0;
        orderItem.serviceOrdered = (bits & (1 << 0)) != 0;
        orderItem.service2Ordered = (bits & (1 << 1)) != 0;
        orderItem.service3Ordered = (bits & (1 << 3)) != 0;
        orderItem.contrastOrdered = (bits & (1 << 4)) != 0;
        orderItem.contrast2Ordered = (bits & (1 << 5)) != 0;
        orderItem.contrast3Ordered = (bits & (1 << 7)) != 0;
    }

    /** The screens read the flags from GuardPrefs; the query and loss-report notices have no box. */
    private void saveOrderFlags() {
        SubscribeOptions o = orderItem;
        // The first two arguments are group flags, each true when any of the three service or
        // contrast flags is set. With only contrast2Ordered set they are false and true.
        GuardPrefs.getInstance().saveNotificationFlags(
                o.serviceOrdered || o.service2Ordered || o.service3Ordered,
                o.contrastOrdered || o.contrast2Ordered || o.contrast3Ordered,
                o.leakOrdered, o.leaksOrdered, o.leakssOrdered, o.usageOrdered, o.usageeOrdered,
                o.serviceOrdered, o.service2Ordered, o.service3Ordered,
                o.contrastOrdered, o.contrast2Ordered, o.contrast3Ordered, o.generalOrdered);
    }

    private IdCardInfo idCardInfo(JSONObject r) {
        IdCardInfo info = new IdCardInfo(this);
        info.match = r.optBoolean("match");
        info.name = r.optString("name");
        info.idCode = r.optString("idCode");
        info.homeTown = r.optString("homeTown");
        info.birthday = r.optString("birthday");
        info.hasPhoto = r.optBoolean("hasPhoto");
        info.photoUrl = r.optString("photoUrl");
        // type defaults to 1 when the record has none, while the other fields fall back to false,
        // an empty string or 0.
        info.type = r.optInt("type", 1);
        info.time = r.optLong("time");
        return info;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static int status(JSONObject reply) {
        // A failed exchange (null) and a reply without a numeric status both give -90, so callers
        // cannot tell them apart.
        return reply == null ? -90 : reply.optInt("status", -90);
    }

    /**
     * Posts the named fields, with the channel, version, device and session token, and returns
     * the JSON reply, or null when the exchange fails.
     */
    private JSONObject call(String method, String... fields) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // The common fields come first, then the caller's pairs. Only values are encoded;
            // field names are appended as they are.
            body.append("channel=").append(channel).append("&version=").append(encode(version))
                    .append("&device=").append(encode(deviceId)).append("&token=").append(encode(token));
            // Arguments alternate name and value. With an odd count the last name is dropped,
            // because i + 1 must be in range: 5 arguments give the pairs (0,1) and (2,3), and
            // argument 4 is never sent.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(encode(fields[i + 1]));
            }
            conn = (HttpURLConnection) new URL(baseUrl + method).openConnection();
            // Up to 10 s to connect and 20 s for each read; when either expires the call throws an
            // IOException, is logged, and returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any code other than 200, such as a redirect or a 500, is logged and later becomes
            // -90 through status.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AppLog.warnNoThrowable("ServerApi", method + ": HTTP " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads to the end of the stream in 4 KB chunks, so a reply of any length is complete
            // before it is parsed.
            for (int n; (n = in.read(chunk)) != -1;) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws a JSONException, which is logged below, and
            // the call returns null.
            return new JSONObject(buffer.toString("UTF-8"));
        } catch (IOException e) {
            AppLog.warnNoThrowable("ServerApi", method + ": " + e);
        } catch (JSONException e) {
            AppLog.warnNoThrowable("ServerApi", method + ": " + e);
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early return after a non-200 code.
                conn.disconnect();
            }
        }
        return null;
    }

    private static String encode(String value) throws IOException {
        // null becomes an empty value, so a null device is sent as device= with nothing after it.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
