package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Milliseconds as mm:ss, e.g. 65000 gives "01:05".
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * An epoch time as yyyy-MM-dd HH:mm:ss in the device's time zone.
     */
    public static String formatTime(long epochMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(epochMs));
    }
}
