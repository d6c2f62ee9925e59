/*
 * Holds ResourceDecoders grouped into named buckets. It answers which decoders, or which resource
 * classes, can turn a given data class into a given resource class. Buckets are searched in the
 * order list and entries within a bucket in insertion order, so getDecoders and getResourceClasses
 * both return results ranked by bucket priority. append creates a missing bucket at the end of
 * that order, and reorder moves named buckets to the front. Every method synchronizes on the
 * registry, so order and entries change together.
 */
package registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceDecoderRegistry {
    /**
     * Bucket names in search order; getBucket adds a name only when it is absent.
     */
    public final List<String> order = new ArrayList<>();
    /**
     * Maps a bucket name to its entries. A name in order may have no entry here after reorder, and
     * both lookups skip such names.
     */
    public final Map<String, List<ResourceDecoderEntry<?, ?>>> entries = new HashMap<>();

    public synchronized <T, R> void append(@NonNull String bucket, @NonNull ResourceDecoder<T, R> decoder,
                                           @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getBucket(bucket).add(new ResourceDecoderEntry<>(dataClass, resourceClass, decoder));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(@NonNull Class<T> dataClass,
                                                                       @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String bucket: order) {
            List<ResourceDecoderEntry<?, ?>> currentEntries = entries.get(bucket);
            if (currentEntries == null) {
                continue;
            }
            for (ResourceDecoderEntry<?, ?> entry : currentEntries) {
                if (entry.handles(dataClass, resourceClass)) {
                    result.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return result;
    }

    @NonNull
    public final synchronized List<ResourceDecoderEntry<?, ?>> getBucket(@NonNull String bucket) {
        if (!order.contains(bucket)) {
            order.add(bucket);
        }
        List<ResourceDecoderEntry<?, ?>> bucketEntries = entries.get(bucket);
        if (bucketEntries == null) {
            bucketEntries = new ArrayList<>();
            entries.put(bucket, bucketEntries);
        }
        return bucketEntries;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket: order) {
            List<ResourceDecoderEntry<?, ?>> currentEntries = entries.get(bucket);
            if (currentEntries == null) {
                continue;
            }
            for (ResourceDecoderEntry<?, ?> entry : currentEntries) {
                if (entry.handles(dataClass, resourceClass)) {
                    // Deduplicated, so each resource class appears once, at the rank of its first
                    // matching entry. The list holds the entries' own, possibly narrower, classes
                    // rather than the requested one.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    // Given buckets come first, the remaining ones keep their previous order.
    public synchronized void reorder(@NonNull List<String> bucketOrder) {
        // The old order is copied first because order is cleared before it is rebuilt. Example:
        // order [a, b, c] with reorder([c, x]) gives [c, x, a, b], and x has no entries until
        // something is appended to it.
        List<String> previousOrder = new ArrayList<>(
                order);
        order.clear();
        for (String bucket : bucketOrder) {
            order.add(bucket);
        }
        for (String bucket : previousOrder) {
            if (!bucketOrder.contains(bucket)) {
                order.add(bucket);
            }
        }
    }

    /**
     * One decoder with the data class it reads and the resource class it produces.
     */
    public static class ResourceDecoderEntry<T, R> {
        public final ResourceDecoder<T, R> decoder;
        public final Class<T> dataClass;
        public final Class<R> resourceClass;

        public ResourceDecoderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
                   ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        /**
         * Data matches downward and resource upward. Example: an InputStream-to-Bitmap entry
         * handles a request for FileInputStream to Object, since FileInputStream is an InputStream
         * and Bitmap is an Object.
         */
        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass) &&
                    resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
