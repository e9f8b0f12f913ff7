/*
 * Thin static wrapper over android.util.Log that tags every entry with one fixed tag and prefixes
 * the message with the caller-supplied method name in brackets. Debug, info and verbose output is
 * dropped while enabled is false, but the error and warn methods ignore the flag and always log.
 */
package com.veldero.app;

import android.util.Log;

public class AppLog {
	/**
	 * Public and mutable, so any code can silence the debug, info and verbose levels at runtime.
	 */
	public static boolean enabled = true;
	private static final String TAG = "Id5Guarder";

	private static void _log(String method_name, String message) {
		Log.d(TAG, "[" + method_name + "] " + message);
	}

	public static void debug(String method_name, String message) {
		if (enabled == false)
			return;
		_log(method_name, message);
	}

	public static void info(String method_name, String message) {
		if (enabled == false)
			return;
		Log.i(TAG, "[" + method_name + "] " + message);
	}

	public static void error(String method_name, String message,
			Throwable exception) {
		Log.e(TAG, "[" + method_name + "] " + message, exception);
	}

	/**
	 * Delegates to errorNoThrowable, so both produce identical output with no stack trace.
	 */
	public static void error(String method_name, String message) {
		errorNoThrowable(method_name, message);
	}

	public static void errorNoThrowable(String method_name, String message) {
		Log.e(TAG, "[" + method_name + "] " + message);
	}

	public static void warn(String method_name, String message,
			Throwable exception) {
		Log.w(TAG, "[" + method_name + "] " + message, exception);
	}

	public static void warnNoThrowable(String method_name, String message) {
		Log.w(TAG, "[" + method_name + "] " + message);
	}

	public static void verbose(String method_name, String message) {
		if (enabled == false)
			return;
		Log.v(TAG, "[" + method_name + "] " + message);
	}
}
