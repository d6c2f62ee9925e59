/*
 * Holds two global hooks for swapping the main scheduler. initHook receives the Callable that
 * builds the default scheduler and returns the one to use; initScheduler consults it, and
 * AndroidSchedulers calls initScheduler when that class loads, so the hook must be set earlier to
 * take effect. schedulerHook maps a scheduler to its replacement on every decorateScheduler call.
 * With a hook unset, the default passes through unchanged.
 */
package androidscheduler;

import app.functional.ThrowingFunction;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.exceptions.Exceptions;

public final class RxAndroidPlugins {

    // 调度器的全局替换钩子
    public static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initHook;
    public static volatile ThrowingFunction<Scheduler, Scheduler> schedulerHook;

    /**
     * Any Throwable from the hook, checked or not, is handed to Exceptions.propagate, and what that returns is
     * thrown.
     */
    public static <T, R> R applyHook(ThrowingFunction<T, R> hook, T input) {
        try {
            return hook.apply(input);
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The hook decides whether to call the Callable at all; a null result fails with
     * NullPointerException.
     */
    public static Scheduler initWithHook(ThrowingFunction<Callable<Scheduler>, Scheduler> hook, Callable<Scheduler> defaultScheduler) {
        Scheduler scheduler = applyHook(hook, defaultScheduler);
        Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
        return scheduler;
    }

    public static Scheduler initDefaultScheduler(Callable<Scheduler> defaultScheduler) {
        try {
            // The null check throws inside the try, so it leaves through Exceptions.propagate like
            // any failure of call().
            Scheduler scheduler = defaultScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * 替换 AndroidSchedulers.mainScheduler 静态变量初始化值，默认获取 HandlerScheduler 实例
     */
    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");
        // Reads the volatile field once so the null check and the call use the same hook even if
        // another thread changes it meanwhile.
        ThrowingFunction<Callable<Scheduler>, Scheduler> hook = initHook;
        if (hook == null) {
            return initDefaultScheduler(defaultScheduler);
        }
        return initWithHook(hook, defaultScheduler);
    }

    /**
     * 替换 {@link androidscheduler.AndroidSchedulers#getMainScheduler()} 获得的 HandlerScheduler 对象
     * @return 被替换的调度器
     */
    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        ThrowingFunction<Scheduler, Scheduler> hook = schedulerHook;
        // Without a hook the same instance is returned.
        if (hook == null) {
            return scheduler;
        }
        // Unlike initWithHook, the hook's result is not null-checked here.
        return applyHook(hook, scheduler);
    }
}
