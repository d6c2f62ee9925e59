package app.pay;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Discount countdown for the purchase screens. The offer runs to the end of the current day; once
 * a second every registered screen gets the time left as "HH:mm:ss", and at the end each one gets
 * onCancel(). Screens are held weakly, and the ticker stops when none is left.
 */
public class PayHelper {

    public interface PayCallback {
        void setMessage(String time);

        default void onCancel() {
        }
    }

    public static final List<WeakReference<PayCallback>> callbacks = new ArrayList<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * End of the offer, fixed when the first screen registers.
     */
    public static long endTime;

    public static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            Iterator<WeakReference<PayCallback>> it = callbacks.iterator();
            List<PayCallback> live = new ArrayList<>();
            while (it.hasNext()) {
                PayCallback callback = it.next().get();
                if (callback == null) {
                    it.remove();
                } else {
                    live.add(callback);
                }
            }
            if (left <= 0) {
                callbacks.clear();
            }
            for (PayCallback callback : live) {
                if (left <= 0) {
                    callback.onCancel();
                } else {
                    callback.setMessage(format(left));
                }
            }
            if (!callbacks.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Registers a screen once and shows it the time left at once.
     */
    public static void addCallback(PayCallback callback) {
        for (WeakReference<PayCallback> ref : callbacks) {
            if (ref.get() == callback) {
                return;
            }
        }
        if (callbacks.isEmpty()) {
            endTime = endOfDay();
        }
        callbacks.add(new WeakReference<>(callback));
        callback.setMessage(format(endTime - System.currentTimeMillis()));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public static long endOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 3725000 ms gives "01:02:05".
     */
    public static String format(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
