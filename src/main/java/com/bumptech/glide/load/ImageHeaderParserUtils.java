/*
 * Asks an ordered list of image header parsers for an image's type or orientation and returns the
 * first answer that is not the unknown value. Three kinds of source are accepted: an InputStream,
 * a ParcelFileDescriptorRewinder, or a ByteBuffer. Each public method wraps its source in an
 * OrientationReader or TypeReader callback and hands it to getOrientationInternal or
 * getTypeInternal, which run the first-answer loop. The stream and descriptor variants also make
 * sure every parser reads from the start of the data: streams are marked once and reset after each
 * parser, and descriptors are rewound around each parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {

    /**
     * Reads an orientation from one parser. The loop in getOrientationInternal treats -1 as
     * meaning this parser could not tell.
     */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Counterpart of OrientationReader for image type; getTypeInternal treats ImageType.UNKNOWN
     * from a reader as no answer and moves on to the next parser.
     */
    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Needs API 21 or later. Instead of mark and reset, each parser gets its own buffered stream,
     * opened over the descriptor just returned by rewindAndGet and closed once that parser
     * finishes.
     */
    @RequiresApi(api = 21)
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    // The FileInputStream is wrapped with the shared byteArrayPool. If
                    // rewindAndGet or the open throws, stream stays null and the finally block
                    // skips the close.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(stream, byteArrayPool);
                } finally {
                    if (stream != null) {
                        // Close failures are swallowed, so a failed close cannot replace the
                        // parser's returned orientation or its exception.
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewind so the descriptor can be read again by the next parser.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Calls the reader on each parser in list order and stops at the first result other than
     * UNKNOWN_ORIENTATION; later parsers are not called. For parsers [A gives UNKNOWN_ORIENTATION,
     * B gives 6, C], the result is 6 and C never runs. An empty list gives UNKNOWN_ORIENTATION. An
     * IOException from any reader ends the loop and propagates.
     */
    public static int getOrientationInternal(@NonNull List<ImageHeaderParser> list, OrientationReader orientationReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationReader.getOrientation(list.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getTypeInternal(@NonNull List<ImageHeaderParser> list, TypeReader typeReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeReader.getType(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A null stream yields UNKNOWN_ORIENTATION without calling any parser. The stream is never
     * closed here, so the caller keeps ownership of it.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        // Mark and reset are required for the per-parser rewind, so a stream without them is
        // wrapped in a RecyclableBufferedInputStream that uses the pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Mark the start so every parser can reset the stream after reading the header.
        inputStream.mark(5242880);
        // A final copy is needed because the anonymous reader can only capture an effectively
        // final variable, and inputStream may have been reassigned to the wrapper. The mark above
        // allows 5242880 bytes (5 MiB) of reading before reset.
        final InputStream markedStream = inputStream;
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Runs in finally so the next parser starts at the mark even if this one
                    // threw. If reset itself throws, for example after more than the read limit
                    // was consumed, that exception replaces this parser's outcome.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Descriptor-based type lookup with the same open, close and rewind cycle as the descriptor
     * orientation method; the parser's getType receives only the stream, not the pool.
     */
    @RequiresApi(api = 21)
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewind so the descriptor can be read again by the next parser.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Mark the start so every parser can reset the stream after reading the header.
        inputStream.mark(5242880);
        // Final copy for capture by the anonymous TypeReader, as with markedStream in the
        // orientation method.
        final InputStream markedStream = inputStream;
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }
}
