package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import options.DecodeOptions;

import resource.DecodedResource;

public interface ResourceDecoder<T, Z> {
    /**
     * decode is nullable, so callers must handle a null result as well as an IOException.
     */
    @Nullable
    DecodedResource<Z> decode(@NonNull T source, int width, int height, @NonNull DecodeOptions options) throws IOException;

    boolean handles(@NonNull T source, @NonNull DecodeOptions options) throws IOException;
}
