/*
 * Tests the main-thread Rx scheduler and the RxAndroidPlugins hooks under Robolectric.
 * Robolectric's main looper runs posted work only when a test idles it, so these tests either idle
 * it in a polling loop or advance virtual time with idleFor.
 */
package androidscheduler;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSchedulersTest {

    /**
     * The hooks are static and would leak into later tests if they were not reset here.
     */
    @After
    public void clearHooks() {
        RxAndroidPlugins.initHook = null;
        RxAndroidPlugins.schedulerHook = null;
    }

    @Test
    public void workOnIoIsObservedOnMainLooper() throws Exception {
        AtomicReference<Thread> seen = new AtomicReference<>();
        Observable.fromCallable(() -> "x").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getMainScheduler())
                .subscribe(v -> seen.set(Thread.currentThread()));
        // Polls for up to 300 rounds of 10 ms, because the io thread emits in real time while the
        // main looper runs the observer only when it is idled.
        for (int i = 0; i < 300 && seen.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), seen.get());
    }

    @Test
    public void workerHonoursDelayAndDispose() {
        List<String> ran = new ArrayList<>();
        Scheduler.Worker worker = AndroidSchedulers.getMainScheduler().createWorker();
        worker.schedule(() -> ran.add("late"), 300, MILLISECONDS);
        worker.schedule(() -> ran.add("cancelled"), 100, MILLISECONDS).dispose();
        // At 299 ms neither task has run: the 100 ms task was disposed, and the 300 ms task is
        // still 1 ms short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[late]", ran.toString());

        worker.schedule(() -> ran.add("pending"), 10, MILLISECONDS);
        // Disposing the worker drops its pending 10 ms task, and any later schedule on that worker
        // comes back already disposed.
        worker.dispose();
        assertTrue(worker.schedule(() -> ran.add("after")).isDisposed());
        AndroidSchedulers.getMainScheduler().scheduleDirect(() -> ran.add("direct"), 10, MILLISECONDS).dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[late]", ran.toString());
    }

    @Test
    public void hooksReplaceSchedulerAndRejectNull() {
        Scheduler main = AndroidSchedulers.getMainScheduler();
        assertTrue(main instanceof HandlerScheduler);
        // The scheduler hook is consulted on each call, so setting or clearing it changes the
        // result at once; clearing it returns the same instance as before.
        RxAndroidPlugins.schedulerHook = s -> Schedulers.trampoline();
        assertSame(Schedulers.trampoline(), AndroidSchedulers.getMainScheduler());
        RxAndroidPlugins.schedulerHook = null;
        assertSame(main, AndroidSchedulers.getMainScheduler());

        RxAndroidPlugins.initHook = c -> Schedulers.single();
        assertSame(Schedulers.single(), RxAndroidPlugins.initScheduler(() -> main));
        // initScheduler rejects a null from the hook and wraps a checked exception from it in a
        // RuntimeException; without a hook, it rejects a null from the supplier.
        RxAndroidPlugins.initHook = c -> null;
        assertThrows(NullPointerException.class, () -> RxAndroidPlugins.initScheduler(() -> main));
        RxAndroidPlugins.initHook = c -> { throw new IOException("boom"); };
        RuntimeException e = assertThrows(RuntimeException.class, () -> RxAndroidPlugins.initScheduler(() -> main));
        assertTrue(e.getCause() instanceof IOException);
        RxAndroidPlugins.initHook = null;
        assertThrows(NullPointerException.class, () -> RxAndroidPlugins.initScheduler(() -> null));
        assertThrows(NullPointerException.class, () -> RxAndroidPlugins.decorateScheduler(null));
    }
}
