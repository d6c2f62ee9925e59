/*
 * Keeps a list of ResourceEncoders keyed by the class they accept. get returns the first added
 * entry whose class is the requested class or a supertype of it, so an earlier broad registration
 * wins over a later, more specific one. Both methods lock the registry.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
    public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(@NonNull Class<Z> dataClass,
                                     @NonNull ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> get(@NonNull Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            // Example: with an Object encoder added before a Bitmap encoder, get(Bitmap.class)
            // returns the Object encoder. get returns null when no entry matches.
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class ResourceEncoderEntry<T> {

        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when the requested class equals the stored class or is a subclass of it.
         */
        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
