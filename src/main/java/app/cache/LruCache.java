/*
 * Bounded key-value store that evicts the least recently used entries once their summed sizes pass
 * a limit. Each put takes the item's size from getSize, keeps it in an Entry and adds it to
 * currentSize. trimToSize then drops entries from the head of the access-ordered map until the
 * total fits, passing each one to onItemEvicted. Subclasses can override getSize and
 * onItemEvicted; by default each item counts as 1, so the limit acts as an entry count.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
  // Access-ordered, so iteration starts at the least recently used entry.
  public final Map<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
  public long maxSize;
  public long currentSize;


  public LruCache(long size) {
    this.maxSize = size;
  }

  public void clearAll() {
    trimToSize(0);
  }

  public final void trimToMaxSize() {
    trimToSize(maxSize);
  }

  @Nullable
  public synchronized Y get(@NonNull T key) {
    Entry<Y> entry = map.get(key);
    return entry != null ? entry.value : null;
  }

  public synchronized long getMaxSize() {
    return maxSize;
  }

  @Nullable
  public synchronized Y put(@NonNull T key, @Nullable Y item) {
    final int itemSize = getSize(item);
    // An item at least as large as the whole limit is never stored: it is reported as evicted and
    // any older value for the key stays. With maxSize 1 and the default size of 1, every put is
    // rejected this way.
    if (itemSize >= maxSize) {
      onItemEvicted(key, item);
      return null;
    }
    if (item != null) {
      currentSize += itemSize;
    }

    @Nullable Entry<Y> old = map.put(key, item == null ? null : new Entry<>(item, itemSize));
    if (old != null) {
      currentSize -= old.size;

      // Putting a value equal to the old one under the same key is not counted as an eviction;
      // only a different old value is reported.
      if (!old.value.equals(item)) {
        onItemEvicted(key, old.value);
      }
    }
    trimToMaxSize();

    return old != null ? old.value : null;
  }

  @Nullable
  public synchronized Y remove(@NonNull T key) {
    Entry<Y> entry = map.remove(key);
    if (entry == null) {
      return null;
    }
    currentSize -= entry.size;
    return entry.value;
  }

  public synchronized void trimToSize(long size) {
    Map.Entry<T, Entry<Y>> last;
    Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
    // Each pass takes a new iterator because the first entry is always the eldest; clearAll passes
    // 0, which empties the map.
    while (currentSize > size) {
      cacheIterator = map.entrySet().iterator();
      last = cacheIterator.next();
      final Entry<Y> toRemove = last.getValue();
      currentSize -= toRemove.size;
      final T key = last.getKey();
      cacheIterator.remove();
      onItemEvicted(key, toRemove.value);
    }
  }

  public int getSize(@Nullable Y item) {
    return 1;
  }

  public void onItemEvicted(@NonNull T key, @Nullable Y item) {

  }

  public static final class Entry<Y> {
    public final Y value;
    public final int size;

    public Entry(Y value, int size) {
      this.value = value;
      this.size = size;
    }
  }
}
