package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

/**
 * The two Glide Util helpers this package uses.
 */
public final class MainThreadPoster {
  public static void post(@NonNull Runnable runnable) {
    Util.postOnUiThread(runnable);
  }

  public static boolean bothNullOrEqual(@Nullable Object a, @Nullable Object b) {
    return Util.bothNullOrEqual(a, b);
  }
}
