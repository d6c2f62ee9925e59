package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that returns its given resource without transformation.
 *
 * @param <Z> The type of the resource.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance serves every type, since it never touches the value.
     */
    public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

    // We won't actually perform any conversions so it's safe to unchecked cast to any type.
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        // The unchecked cast holds because transcode returns its argument unchanged.
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(
            @NonNull Resource<Z> toTranscode, @NonNull Options options) {
        // The same object comes back, so ownership stays with the caller.
        return toTranscode;
    }
}
