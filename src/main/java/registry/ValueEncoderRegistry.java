/*
 * Uses the same first-match lookup as the resource encoder list, but for Glide Encoders of source
 * data. Entries are scanned in insertion order, and the first whose class equals or is a supertype
 * of the requested class is returned. Both methods lock the registry.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class ValueEncoderRegistry {
    public final List<ValueEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void add(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
        entries.add(new ValueEncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> Encoder<T> get(@NonNull Class<T> dataClass) {
        for (ValueEncoderEntry<?> entry: entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        // No matching entry yields null, so callers must handle a missing encoder.
        return null;
    }

    public static final class ValueEncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public ValueEncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * Example: an entry for Object handles any class, and an entry for InputStream handles
         * FileInputStream but not Object.
         */
        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
