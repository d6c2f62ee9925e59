/*
 * Caches Glide LoadPath objects per (data, resource, transcode) class triple in an ArrayMap that
 * is locked on itself. A null result passed to put is stored as EMPTY. get therefore returns EMPTY
 * for a triple known to have no path and null for one never stored, and isEmptyResult tells the
 * two apart. Lookups reuse one MultiClassKey through an AtomicReference.
 */
package registry;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.cache.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Placeholder stored for class combinations that have no load path.
    public static final LoadPath<?, ?, ?> EMPTY =
            new LoadPath<>(Object.class, Object.class, Object.class, Collections.<DecodePath<Object, Object, Object>>singletonList(
                    new DecodePath<>(Object.class, Object.class, Object.class,
                            Collections.emptyList(), new IdentityTranscoder<>(),null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> lookupKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass,
                                                                                 Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        // getKey takes the shared key away from other threads; get hands it back through
        // lookupKey.set after reading.
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key is returned only after the synchronized read, so no other thread reassigns its
        // classes while it is used for the lookup.
        lookupKey.set(key);

        // Unchecked cast: put does not tie the stored path's types to its key classes, and EMPTY
        // comes back typed as the requested path.
        return (LoadPath<Data, TResource, Transcode>) result;
    }

    /**
     * Claims the shared key if it is free, otherwise allocates one. A caller that does not hand it
     * back with lookupKey.set only makes the next call allocate again.
     */
    public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = lookupKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyResult(@Nullable LoadPath<?, ?, ?> result) {
        // Compares by equals on EMPTY, so a null argument returns false under the Object.equals
        // contract.
        return EMPTY.equals(result);
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> result) {
        synchronized (cache) {
            // Stores a fresh key, because the reusable lookup key is mutated by later gets.
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass), result == null ? EMPTY : result);
        }
    }
}
