/*
 * Caches a list of classes per (resource, data, transcode) class triple, keyed by MultiClassKey in
 * an ArrayMap that is guarded by synchronizing on the map. get reuses one lookup key through an
 * AtomicReference instead of allocating a key per call. put always stores a new key, because the
 * shared lookup key is mutated on later calls.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.cache.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    public final AtomicReference<MultiClassKey> lookupKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(@NonNull Class<?> resourceClass, @NonNull Class<?> dataClass,
                              @NonNull Class<?> transcodeClass) {
        // Taking the key with getAndSet(null) means a concurrent get finds null and builds its own
        // key, so two threads never mutate the same key.
        MultiClassKey key = lookupKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(resourceClass, dataClass, transcodeClass);
        } else {
            key.set(resourceClass, dataClass, transcodeClass);
        }
        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key is handed back for reuse only after the map read has finished.
        lookupKey.set(key);

        return result;
    }

    public void put(@NonNull Class<?> resourceClass, @NonNull Class<?> dataClass,
                    @NonNull Class<?> transcodeClass, @NonNull List<Class<?>> transcodeClasses) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(resourceClass, dataClass, transcodeClass), transcodeClasses);
        }
    }
}
