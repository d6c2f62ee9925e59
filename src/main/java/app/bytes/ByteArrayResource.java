package app.bytes;

import androidx.annotation.NonNull;

import app.cache.Checks;

import engine.DataResource;

/**
 * Wraps a byte array; the array is handed out as is.
 */
public class ByteArrayResource implements DataResource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Checks.checkNotNull(data);
    }

    @Override
    @NonNull
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        // Returns the same array, not a copy, so callers' changes are shared.
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
