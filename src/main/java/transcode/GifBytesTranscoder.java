/*
 * Copies the encoded GIF data held by a GifDrawable out of its ByteBuffer into a byte array
 * resource.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} for converting {@link
 * com.bumptech.glide.load.resource.gif.GifDrawable}s into byte arrays.
 */
public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // The bytes come from the drawable's source buffer, so they are the original GIF data
        // rather than re-encoded frames; options are ignored.
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
