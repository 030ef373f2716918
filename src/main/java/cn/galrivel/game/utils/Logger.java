/*
 * Writes error-level log lines, but only when isDebug is true and the message is not null.
 */
package cn.galrivel.game.utils;

import android.util.Log;

public class Logger {
    public static boolean isDebug = true;
    public static final String TAG = "runtime";

    public static void e(String log) {
        if (log != null && isDebug) {
            Log.e(TAG, log);
        }
    }

    /**
     * The TAG parameter hides the class constant, so the caller's tag is used.
     */
    public static void e(String TAG, String log) {
        if (log != null && isDebug) {
            Log.e(TAG, log);
        }
    }

}
