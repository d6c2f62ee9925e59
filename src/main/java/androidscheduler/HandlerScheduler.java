/*
 * Runs RxJava tasks by sending Messages to an Android Handler, optionally marked asynchronous.
 * Each task is wrapped in a ScheduledRunnable, which is both the Message callback and the
 * Disposable handed back. Workers also set themselves as each message's obj, so disposing a worker
 * removes all its pending messages in one call. scheduleDirect uses no such token, so only its
 * returned Disposable can cancel the task. Delays are converted to milliseconds for
 * sendMessageDelayed.
 */
package androidscheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    public static final class HandlerWorker extends Worker {

        public final Handler handler;
        public final boolean async;

        /**
         * Volatile because dispose and schedule may run on different threads.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which is why schedule sets
            // message.obj; a task already running is not interrupted.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            if (disposed) {
                return Disposable.disposed();
            }

            // The RxJava plugin hook may wrap or replace the runnable before it is posted.
            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            // Token that lets dispose remove this message together with the worker's other pending
            // ones.
            message.obj = this;
            //异步消息
            if (async) {
                message.setAsynchronous(true);
            }

            // The delay is converted to milliseconds, e.g. 2 SECONDS becomes 2000 ms.
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Re-check after sending: a dispose on another thread between the first check and the
            // send may have cleared messages before this one was queued, so it is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }

            return scheduled;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        run = RxJavaPlugins.onSchedule(run);


        // No worker token is set, so cancelling needs the returned ScheduledRunnable.
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removes pending messages whose callback is this runnable; it cannot stop a run
            // already in progress.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Errors go to RxJavaPlugins.onError instead of escaping into the Handler's Looper.
            try {
                task.run();
            } catch (Throwable ex) {
                RxJavaPlugins.onError(ex);
            }
        }
    }
}
