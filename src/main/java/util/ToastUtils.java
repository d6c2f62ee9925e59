/*
 * Shows a short toast with the application context from any thread.
 */
package util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Short toast from any thread.
 */
public class ToastUtils {
    public static void show(String message) {
        Runnable toast = () -> Toast.makeText(DelayedTasks.getContext(), message, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once; from any other thread it is posted through
        // DelayedTasks.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            DelayedTasks.post(toast);
        }
    }
}
