/*
 * Lazily creates one shared AppExecutors whose background executor is a fixed pool of three
 * threads named with the "fixed" prefix; other code, such as the audio player, submits work there.
 * MainThreadExecutor runs commands on the main Looper and NamedThreadFactory numbers the threads
 * it creates.
 */
package audio;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class AppExecutors{
    public static AppExecutors instance;
    public static Object instanceLock = new Object();

    public final Executor backgroundExecutor;
    /**
     * The outer check skips locking once created; the inner one stops two threads that both passed
     * the outer check from building two instances.
     */
    public static AppExecutors getInstance(){
        if (instance ==null){
            synchronized (instanceLock){
                if (instance ==null){
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public AppExecutors() {
        Executor single = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
        // At most three tasks run at once; further tasks wait in the pool's queue.
        this.backgroundExecutor = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
        Executor mainThreadExecutor = new MainThreadExecutor();
        ScheduledThreadPoolExecutor scheduled = new ScheduledThreadPoolExecutor(5, new NamedThreadFactory("sc"), new ThreadPoolExecutor.AbortPolicy());
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Queues the command on the main thread and returns at once.
            handler.post(command);
        }
    }

    public class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public int threadCount = 0;

        public NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Counts from one per factory, so the first pool thread is named "fixed-1-Thread".
            threadCount++;
            return new Thread(r, namePrefix + "-" + threadCount + "-Thread");
        }
    }
}
