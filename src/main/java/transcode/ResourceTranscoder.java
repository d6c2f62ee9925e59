package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import option.Options;
import engine.ValueResource;

/**
 * Converts a resource of type Z into one of type R. It returns null when the input cannot be
 * converted.
 */
public interface ResourceTranscoder<Z, R> {
    @Nullable
    ValueResource<R> transcode(@NonNull ValueResource<Z> toTranscode, @NonNull Options options);
}
