/*
 * Two shared executors: mainThread posts each task to the Android UI thread through Glide's Util,
 * while direct runs the task on the calling thread before execute returns.
 */
package app.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
  public static final Executor mainThread = new Executor() {
    @Override
    public void execute(@NonNull Runnable cmd) {
      Util.postOnUiThread(cmd);
    }
  };
  public static final Executor direct = new Executor() {
    @Override
    public void execute(@NonNull Runnable cmd) {
      cmd.run();
    }
  };

  public static Executor getDirect() {
    return direct;
  }

  public static Executor getMainThread() {
    return mainThread;
  }
}
