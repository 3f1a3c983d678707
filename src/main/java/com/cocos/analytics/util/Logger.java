/*
 * Writes the analytics code's debug, error and exception messages to android.util.Log under the
 * tag CAAgent; logException adds the stack trace.
 */
package com.cocos.analytics.util;

import android.util.Log;

/** The analytics log, written to android.util.Log. */
public final class Logger {
    private static final String TAG = "CAAgent";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }
}
