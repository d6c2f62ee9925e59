/*
 * Thin wrappers over android.util.Log: log and debug write at debug level, info at info level. The
 * one-argument log uses the fixed tag.
 */
package util;

import android.util.Log;

/**
 * Logcat output under a caller's tag, or "SpeechSynthesis".
 */
public class Logger {
    public static final String TAG = "SpeechSynthesis";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
