/*
 * Wraps a bitmap resource as a BitmapDrawable resource, using the Resources given at construction.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that translates {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable} resources.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Null Resources fail here at construction rather than at the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // LazyBitmapDrawableResource keeps the incoming bitmap resource inside the wrapper instead
        // of copying pixels, so recycling the result reaches the original bitmap resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
