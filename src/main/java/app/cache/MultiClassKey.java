/*
 * Hash key built from two required classes and an optional third, compared by value so a
 * combination of classes can index a map. set overwrites the fields, so one instance can be reused
 * for lookups, but it also changes the hash; an instance already stored as a map key must not be
 * reset.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
  public Class<?> firstClass;
  public Class<?> secondClass;
  public Class<?> thirdClass;

  public MultiClassKey() {
  }

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    set(first, second, third);
  }

  public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    firstClass = first;
    secondClass = second;
    thirdClass = third;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    // Matches the exact class, so a subclass instance never equals a MultiClassKey.
    if (o == null || MultiClassKey.class != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!firstClass.equals(that.firstClass)) {
      return false;
    }
    if (!secondClass.equals(that.secondClass)) {
      return false;
    }
    return Util.bothNullOrEqual(thirdClass, that.thirdClass);
  }

  @Override
  public int hashCode() {
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // A null third class adds 0, in line with equals treating two null thirds as equal.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{first=" + firstClass + ", second=" + secondClass + '}';
  }
}
