/*
 * Posts each runnable to the main looper through a fresh Handler; getExecutor exposes execute as
 * an Executor on the shared PLATFORM singleton.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Delivers callbacks on the main thread.
 */
public class Platform {
    public static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public Executor getExecutor() {
        return this::execute;
    }

    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
