/*
 * Static logging wrapper over android.util.Log with two switches: debugEnabled gates the info and
 * warning paths under tag WEBDID, while traceEnabled alone gates the debug path under
 * WEBDID_DEBUG. The error helpers format a code and a message and send them through the info path,
 * so they print at info level and only when debugEnabled is set. An empty tag falls back to the
 * default tag of its path.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import errors.ErrorFactory;

public class Logger {
    private static final String TAG = "WEBDID";
    private static final String TAG_DEBUG = "WEBDID_DEBUG";

    public static boolean debugEnabled,traceEnabled;

    public static void logErrorException(Throwable e) {
        // Uses the common error code with an empty message, so the output reads
        // errCode:<code>,msg: followed by the throwable.
        logErrorCode(ErrorFactory.COMMON_ERROR.getCode(), "", e);
    }

    public static void logErrorCode(int errCode, String msg, Throwable e) {
        logInfo(TAG, "errCode:" + errCode + ",msg:" + msg, e);
    }

    public static void logInfoMessage(String msg) {
        logInfo(TAG, msg, null);
    }

    public static void logDebugException(Throwable e) {
        logDebug(TAG_DEBUG, "", e);
    }

    public static void logDebug(String tag, String msg, Throwable e) {
        if(TextUtils.isEmpty(tag)) {
            tag = TAG_DEBUG;
        }
        // Checks traceEnabled, not debugEnabled, so setDebugEnabled has no effect on this path.
        if(Logger.traceEnabled) {
            Log.i(tag, msg, e);
        }
    }

    public static void logDebugMessage(String msg) {
        logDebug(TAG_DEBUG, msg, null);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }


    public static void logInfo(String tag, String msg, Throwable e) {
        if(TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if(Logger.debugEnabled) {
            Log.i(tag, msg, e);
        }
    }

    public static void logWarningMessage(String msg) {
        logWarning(TAG, msg, null);
    }

    public static void logWarning(String tag, String msg, Throwable e) {
        if(TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if(Logger.debugEnabled) {
            Log.w(tag, msg, e);
        }
    }
}
