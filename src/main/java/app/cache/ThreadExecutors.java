package app.cache;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
  public static final Executor mainThread = new Executor() {
    @Override
    public void execute(@NonNull Runnable cmd) {
      MainThreadPoster.post(cmd);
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
