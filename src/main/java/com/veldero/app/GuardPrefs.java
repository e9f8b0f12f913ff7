/*
 * Persists app and per-user state in SharedPreferences through a lazily created singleton plus a
 * few static helpers. init stores the context and opens the global "idguard" file, which holds
 * login details, device status, overall totals and the general notification switch. currentPrefs
 * starts out pointing at that same file, and openUserPrefs redirects it to a per-user file, so
 * per-user counts, flags, histories and tokens land wherever it points at the time of the call.
 * Lists are kept as JSON array strings that each add reads, appends to and writes back whole.
 */
package com.veldero.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.weibo.oauthv2.OAuthV2;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuardPrefs {
	/**
	 * Created on the first getInstance call with no preferences open; instance getters and setters
	 * throw NullPointerException until init has run.
	 */
	private static GuardPrefs instance;
	private Context context = null;

	private SharedPreferences idguardPrefs = null;
	/**
	 * Points at idguardPrefs after init or useDefaultPrefs and at a user's file after
	 * openUserPrefs; every per-user key is read and written through it.
	 */
	private SharedPreferences currentPrefs = null;
	/**
	 * Static and reassigned on each static helper call, so those helpers work from any Context
	 * without init having run.
	 */
	private static SharedPreferences savePrefs = null;
	
	/**
	 * Missing entries give a token with an empty string and an expiry time of 0.
	 */
	public static Oauth2AccessToken loadToken(Context context){
		
			savePrefs = context.getSharedPreferences("save", Context.MODE_PRIVATE);
			Oauth2AccessToken token  = new Oauth2AccessToken();
			
			token.setToken(savePrefs.getString("token", ""));
			token.setExpiresTime(savePrefs.getLong("expiresTime", 0L));

			return token;
	 
	}
	
	public static void saveToken(Context context,Oauth2AccessToken token){
		savePrefs = context.getSharedPreferences("save", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savePrefs.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.commit();
	}
	
	/**
	 * Shares the "save" file with the token fields, so saving a string under "expiresTime" would
	 * make a later loadToken's getLong throw ClassCastException.
	 */
	public static void saveSetting(Context context,String key, String value) {
		savePrefs = context.getSharedPreferences("save", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savePrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private GuardPrefs() {
	}

	public static GuardPrefs getInstance() {
		if (instance == null) {
			instance = new GuardPrefs();
		}
		return instance;
	}

	public boolean isGuashi1Enabled() {
		return currentPrefs.getBoolean("guashi1", false);
	}

	public boolean isGuashi2Enabled() {
		return currentPrefs.getBoolean("guashi2", false);
	}

	public boolean isGuashi3Enabled() {
		return currentPrefs.getBoolean("guashi3", false);
	}

	public boolean isZazhiEnabled() {
		return currentPrefs.getBoolean("zazhi", false);
	}

	/**
	 * Read from the global file with a default of true, so this switch is on until
	 * setGeneralNoti(false) is stored.
	 */
	public boolean isGeneralNotiEnabled() {
		return idguardPrefs.getBoolean("GeneralNoti", true);
	}

	/**
	 * A user with no VerifyTime has never verified; they get 3, and that value is also stored.
	 */
	public int getVerifyLeftNum() {
		long verifyTime = currentPrefs.getLong("VerifyTime", 0);
		if (verifyTime == 0) {
			SharedPreferences.Editor editor = currentPrefs.edit();
			editor.putInt("VerifyLeftNum", 3);
			editor.commit();
			return 3;
		} else {
			// the count is reset at the start of the month after the last verification
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(verifyTime);
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so adding one and passing the result back to set names
			// the following month. For example, a verification on 15 March (MONTH 2) gives
			// set(year, 3, 1), which is 1 April 00:00:00.000 local time; for December, a month
			// value of 12 is rolled by the lenient Calendar into January of the next year.
			int month = calendar.get(Calendar.MONTH) + 1;
			if (month == 13) {
				year += 1;
				month = 1;
			}
			calendar.set(year, month, 1, 0, 0, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// The reset writes only the count, not VerifyTime, so past the boundary every call
			// keeps returning 3 until setVerifyLeftNum stamps a new time.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
				SharedPreferences.Editor editor = currentPrefs.edit();
				editor.putInt("VerifyLeftNum", 3);
				editor.commit();
				return 3;
			} else {
				// Before the boundary, the stored count is returned, falling back to 3 if none was
				// saved.
				return currentPrefs.getInt("VerifyLeftNum", 3);
			}
		}
	}

	/**
	 * Returns null rather than an empty list when the stored array is empty or the string fails to
	 * parse, so callers must check for null.
	 */
	public List getLeakNotifyHistory() {
		List history = null;
		String history_json = currentPrefs.getString("LeakNotifyHistory", "[]");
		if (TextUtils.isEmpty(history_json)) {
			history_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(history_json);
			if (array != null) {
				int length = array.length();
				if (length != 0) {
					history = new ArrayList();
					try {
						for (int i = 0; i < length; i++) {
							String date = array.optString(i);
							history.add(date);
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return history;
	}

	/**
	 * Same parsing and null-on-empty rule as getLeakNotifyHistory, applied to the
	 * VerifyNotifyHistory key.
	 */
	public List getVerifyNotifyHistory() {
		List history = null;
		String history_json = currentPrefs.getString("VerifyNotifyHistory",
				"[]");
		if (TextUtils.isEmpty(history_json)) {
			history_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(history_json);
			if (array != null) {
				int length = array.length();
				if (length != 0) {
					history = new ArrayList();
					try {
						for (int i = 0; i < length; i++) {
							String verify = array.optString(i);
							history.add(verify);
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return history;
	}

	public int getDate() {
		return currentPrefs.getInt("Datee", 0);
	}

	public void setNoticeLeakNum(int noticeLeakNum) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putInt("NoticeLeakNum", noticeLeakNum);
		editor.commit();
	}

	/**
	 * Datee and Fen go out in one commit, so getDate and getFen reflect the same call.
	 */
	public void setDateAndFen(int date, int fen) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putInt("Datee", date);
		editor.putInt("Fen", fen);
		editor.commit();
	}

	/**
	 * Totals go to the global file, whereas saveLeakCounts writes the per-user counts to
	 * currentPrefs.
	 */
	public void saveTotals(int totalLossReportNum, int totalIdNumberLeakNum,
			int totalNoticeLeakNum, int totalIdCheckNum) {
		SharedPreferences.Editor editor = idguardPrefs.edit();
		editor.putInt("TotalLossReportNum", totalLossReportNum);
		editor.putInt("TotalIdNumberLeakNum", totalIdNumberLeakNum);
		editor.putInt("TotalNoticeLeakNum", totalNoticeLeakNum);
		editor.putInt("TotalIdCheckNum", totalIdCheckNum);
		editor.commit();
	}

	/**
	 * Stored as strings in currentPrefs; the "token" and "expiresTime" keys reuse the static
	 * helpers' names, but a per-user or global file is never the "save" file, so they do not
	 * collide.
	 */
	public void saveWeiboToken(OAuthV2 weiboToken) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putString("token", weiboToken.getAccessToken());
		editor.putString("expiresTime", weiboToken.getExpiresIn());
		editor.putString("openid", weiboToken.getOpenid());
		editor.putString("opkey", weiboToken.getOpenkey());
		editor.putString("key", weiboToken.getClientId());
		editor.putString("url", weiboToken.getRedirectUri());
		editor.commit();
	}

	/**
	 * Only switches currentPrefs, copying no data; it needs the context from init, and a null
	 * idTagNo yields a file named "idguard_null".
	 */
	public void openUserPrefs(String idTagNo) {
		String prefsName = "idguard_" + idTagNo;
		currentPrefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	public void addCardUsedRecord(String cardNo, String licensee,
			String purpose, String place, String time) {
		// If the stored string fails to parse, the catch leaves record_json unchanged and it is
		// written back as is, so the new record is dropped.
		String record_json = currentPrefs.getString("CardUsedRecords", "[]");
		if (TextUtils.isEmpty(record_json)) {
			record_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(record_json);
			if (array != null) {
				JSONObject record = new JSONObject();
				try {
					// The card number is saved under "Type", which is the field getCardUsedRecords
					// matches against.
					record.put("Type", cardNo);
					record.put("User", licensee);
					record.put("Purpose", purpose);
					record.put("Place", place);
					record.put("Time", time);
				} catch (JSONException e) {
				}
				array.put(record);
				record_json = array.toString();
			}
		} catch (Exception e) {
		}
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putString("CardUsedRecords", record_json);
		editor.commit();
	}

	public void saveLoginInfo(String idTagNo, String password,
			boolean autoLogin, boolean savePassword) {
		SharedPreferences.Editor editor = idguardPrefs.edit();
		editor.putString("IdTagNo", idTagNo);
		editor.putString("Password", password);
		editor.putBoolean("AutoLogin", autoLogin);
		editor.putBoolean("SavePassword", savePassword);
		editor.commit();
	}

	public void setDeviceInstalled(boolean status) {
		SharedPreferences.Editor editor = idguardPrefs.edit();
		editor.putBoolean("DeviceInstalled", status);
		editor.commit();
	}

	/**
	 * All fourteen flags are replaced together in one commit to currentPrefs; the matching getters
	 * return false for any flag never saved.
	 */
	public void saveNotificationFlags(boolean leakQueryNoti,
			boolean lossReportNoti, boolean leakNoti, boolean xielou1,
			boolean xielou2, boolean verifyNoti, boolean hecha,
			boolean chaxun1, boolean chaxun2, boolean chaxun3,
			boolean guashi1, boolean guashi2, boolean guashi3, boolean zazhi) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putBoolean("LeakQueryNoti", leakQueryNoti);
		editor.putBoolean("LossReportNoti", lossReportNoti);
		editor.putBoolean("LeakNoti", leakNoti);
		editor.putBoolean("xielou1", xielou1);
		editor.putBoolean("xielou2", xielou2);
		editor.putBoolean("VerifyNoti", verifyNoti);
		editor.putBoolean("hecha", hecha);
		editor.putBoolean("chaxun1", chaxun1);
		editor.putBoolean("chaxun2", chaxun2);
		editor.putBoolean("chaxun3", chaxun3);
		editor.putBoolean("guashi1", guashi1);
		editor.putBoolean("guashi2", guashi2);
		editor.putBoolean("guashi3", guashi3);
		editor.putBoolean("zazhi", zazhi);
		editor.commit();
	}

	public int getFen() {
		return currentPrefs.getInt("Fen", 0);
	}

	/**
	 * Writes the same IdCheckNum key that saveLeakCounts sets, so whichever call runs last wins.
	 */
	public void setIdCheckNum(int idCheckNum) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putInt("IdCheckNum", idCheckNum);
		editor.commit();
	}

	public void saveLeakCounts(int lossReportNum, int idNumberLeakNum,
			int noticeLeakNum, int idCheckNum) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putInt("LossReportNum", lossReportNum);
		editor.putInt("IdNumberLeakNum", idNumberLeakNum);
		editor.putInt("NoticeLeakNum", noticeLeakNum);
		editor.putInt("IdCheckNum", idCheckNum);
		editor.commit();
	}

	/**
	 * Must run before any instance getter or setter; it also resets currentPrefs to the global
	 * file, discarding any earlier openUserPrefs selection.
	 */
	public void init(Context context) {
		this.context = context;
		idguardPrefs = context.getSharedPreferences("idguard",
				Context.MODE_PRIVATE);
		currentPrefs = idguardPrefs;
	}

	/**
	 * Uses the same read-append-write pattern as addCardUsedRecord: a stored value that fails to
	 * parse is written back unchanged and the new entry is lost.
	 */
	public void addLeakNotifyHistory(String noti) {
		String history_json = currentPrefs.getString("LeakNotifyHistory", "[]");
		if (TextUtils.isEmpty(history_json)) {
			history_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(history_json);
			if (array != null) {
				array.put(noti);
				history_json = array.toString();
			}
		} catch (Exception e) {
		}
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putString("LeakNotifyHistory", history_json);
		editor.commit();
	}

	public void setGeneralNoti(boolean generalNoti) {
		SharedPreferences.Editor editor = idguardPrefs.edit();
		editor.putBoolean("GeneralNoti", generalNoti);
		editor.commit();
	}

	public OAuthV2 getWeiboToken() {
		OAuthV2 weiboToken = new OAuthV2();
		weiboToken.setAccessToken(currentPrefs.getString("token", ""));
		// Only the access token defaults to an empty string; the other fields come back null when
		// absent.
		weiboToken.setExpiresIn(currentPrefs.getString("expiresTime", null));
		weiboToken.setOpenid(currentPrefs.getString("openid", null));
		weiboToken.setOpenkey(currentPrefs.getString("opkey", null));
		weiboToken.setClientId(currentPrefs.getString("key", null));
		weiboToken.setRedirectUri(currentPrefs.getString("url", null));
		return weiboToken;
	}

	/**
	 * Also stamps VerifyTime with the current time; getVerifyLeftNum resets the count from the
	 * start of the month after this time.
	 */
	public void setVerifyLeftNum(int verifyLeftNum) {
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putInt("VerifyLeftNum", verifyLeftNum);
		editor.putLong("VerifyTime", System.currentTimeMillis());
		editor.commit();
	}

	public void addVerifyNotifyHistory(String noti) {
		String history_json = currentPrefs.getString("VerifyNotifyHistory",
				"[]");
		if (TextUtils.isEmpty(history_json)) {
			history_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(history_json);
			if (array != null) {
				array.put(noti);
				history_json = array.toString();
			}
		} catch (Exception e) {
		}
		SharedPreferences.Editor editor = currentPrefs.edit();
		editor.putString("VerifyNotifyHistory", history_json);
		editor.commit();
	}

	/**
	 * Keeps records whose Type equals cardNo, ignoring case, and formats each as four labelled
	 * lines for user, purpose, place and time. Returns null when nothing is stored or parsing
	 * fails, and an empty list when nothing matches.
	 */
	public List getCardUsedRecords(String cardNo) {
		List records = null;
		String record_json = currentPrefs.getString("CardUsedRecords", "[]");
		if (TextUtils.isEmpty(record_json)) {
			record_json = "[]";
		}
		try {
			JSONArray array = new JSONArray(record_json);
			if (array != null) {
				int length = array.length();
				if (length != 0) {
					records = new ArrayList();
					try {
						for (int i = 0; i < length; i++) {
							// A non-object element yields null here, and the resulting
							// NullPointerException is caught below, ending the scan with the
							// matches found so far; a null cardNo does the same on the first
							// element.
							JSONObject record = array.optJSONObject(i);
							if (cardNo.equalsIgnoreCase(record
									.optString("Type"))) {
								records.add((new StringBuilder())
										.append("授权使用人：")
										.append(record.optString("User"))
										.append("\n使用目的：")
										.append(record.optString("Purpose"))
										.append("\n使用地点：")
										.append(record.optString("Place"))
										.append("\n使用时间：")
										.append(record.optString("Time")).toString());
							}
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return records;
	}

	public boolean isDeviceInstalled() {
		return idguardPrefs.getBoolean("DeviceInstalled", false);
	}

	public int getTotalNoticeLeakNum() {
		return idguardPrefs.getInt("TotalNoticeLeakNum", 0);
	}

	public int getTotalIdNumberLeakNum() {
		return idguardPrefs.getInt("TotalIdNumberLeakNum", 0);
	}

	public int getTotalLossReportNum() {
		return idguardPrefs.getInt("TotalLossReportNum", 0);
	}

	public int getTotalIdCheckNum() {
		return idguardPrefs.getInt("TotalIdCheckNum", 0);
	}

	public int getNoticeLeakNum() {
		return currentPrefs.getInt("NoticeLeakNum", 0);
	}

	public int getIdNumberLeakNum() {
		return currentPrefs.getInt("IdNumberLeakNum", 0);
	}

	public int getLossReportNum() {
		return currentPrefs.getInt("LossReportNum", 0);
	}

	public int getIdCheckNum() {
		return currentPrefs.getInt("IdCheckNum", 0);
	}

	public String getIdTagNo() {
		return idguardPrefs.getString("IdTagNo", "");
	}

	public String getPassword() {
		return idguardPrefs.getString("Password", "");
	}

	public boolean isAutoLogin() {
		return idguardPrefs.getBoolean("AutoLogin", false);
	}

	public boolean isSavePassword() {
		return idguardPrefs.getBoolean("SavePassword", true);
	}

	/**
	 * Points currentPrefs back at the global file, so later per-user reads and writes go there
	 * until openUserPrefs is called again.
	 */
	public void useDefaultPrefs() {
		currentPrefs = idguardPrefs;
	}

	public boolean isLeakNoti() {
		return currentPrefs.getBoolean("LeakNoti", false);
	}

	public boolean isXielou1() {
		return currentPrefs.getBoolean("xielou1", false);
	}

	public boolean isXielou2() {
		return currentPrefs.getBoolean("xielou2", false);
	}

	public boolean isVerifyNoti() {
		return currentPrefs.getBoolean("VerifyNoti", false);
	}

	public boolean isHecha() {
		return currentPrefs.getBoolean("hecha", false);
	}

	public boolean isChaxun1() {
		return currentPrefs.getBoolean("chaxun1", false);
	}

	public boolean isChaxun2() {
		return currentPrefs.getBoolean("chaxun2", false);
	}

	public boolean isChaxun3() {
		return currentPrefs.getBoolean("chaxun3", false);
	}
}
