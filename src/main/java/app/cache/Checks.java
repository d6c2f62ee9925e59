package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

public final class Checks {
  @NonNull
  public static <T> T checkNotNull(@Nullable T arg) {
    return Preconditions.checkNotNull(arg);
  }
}
