/*
 * Wraps a non-null byte array as a Glide Resource. The size is the array length, and get returns
 * the same array. Recycling does nothing, so the array is never released or reused here.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * There is no pool to return the array to, so recycling has no effect.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
