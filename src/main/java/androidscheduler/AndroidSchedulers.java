/*
 * Provides a main-Looper Handler scheduler that sends async messages: the init hook may replace it
 * once when this class loads, and getMainScheduler passes it through the decorate hook on each
 * call.
 */
package androidscheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

public final class AndroidSchedulers {
    public static final Scheduler mainScheduler = RxAndroidPlugins
            .initScheduler(() -> MainSchedulerHolder.mainScheduler);

    /**
     * 返回使用 Handler 的指定Looper 来发送消息（message）的调度器 {HandlerScheduler}
     */
    public static Scheduler getMainScheduler() {
        return RxAndroidPlugins.decorateScheduler(mainScheduler);
    }

    public static final class MainSchedulerHolder {
        public static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }
}
