/*
 * Unit tests for image-loading pieces built on Glide types: transcoders, class-keyed registries
 * and caches, a byte resource and a file decoder, a size-bounded LRU cache, thread executors, and
 * header parsing across several parsers. Bitmaps are recycled into a LruBitmapPool, so the test
 * can see what transcoders hand back to it. The options and pool fields are per instance, and
 * JUnit creates a new instance for each test, so no state carries between tests.
 */
package app.glide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import app.bytes.ByteArrayResource;
import app.cache.LruCache;
import app.cache.MultiClassKey;
import app.cache.ThreadExecutors;
import app.glide.file.FileDecoder;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.ClassListCache;
import registry.LoadPathCache;
import registry.ResourceDecoderRegistry;
import registry.ResourceEncoderRegistry;
import registry.ValueEncoderRegistry;
import transcode.BitmapBytesTranscoder;
import transcode.BitmapDrawableTranscoder;
import transcode.DrawableBytesTranscoder;
import transcode.GifBytesTranscoder;
import transcode.IdentityTranscoder;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    private final Options options = new Options();
    /**
     * 1 MiB leaves ample room for the 4×4 ARGB_8888 bitmaps, which are 64 bytes each.
     */
    private final LruBitmapPool pool = new LruBitmapPool(1 << 20);

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void transcodersTurnBitmapsIntoBytesAndDrawables() {
        Bitmap bitmap = bitmap();
        BitmapBytesTranscoder png = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100);
        byte[] bytes = png.transcode(BitmapResource.obtain(bitmap, pool), options).get();
        assertTrue(bytes.length > 0);
        // recycling the input hands the bitmap back to the pool
        assertEquals(bitmap.getAllocationByteCount(), pool.getCurrentSize());

        DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(pool, png, new GifBytesTranscoder());
        Drawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap());
        // A BitmapDrawable is encoded through the bitmap path, so a freshly created blank 4×4
        // bitmap yields the same PNG bytes as the first one.
        assertArrayEquals(bytes, drawables.transcode(new SimpleResource<>(drawable), options).get());
        // A drawable that carries no bitmap gets null instead of bytes.
        assertNull(drawables.transcode(new SimpleResource<Drawable>(new ColorDrawable()), options));

        Bitmap shown = bitmap();
        BitmapDrawableTranscoder toDrawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources());
        // The drawable transcoder wraps the pooled bitmap itself, not a copy of it.
        assertSame(shown, toDrawable.transcode(BitmapResource.obtain(shown, pool), options).get().getBitmap());
        Resource<Bitmap> same = BitmapResource.obtain(shown, pool);
        // IdentityTranscoder returns the very resource it was given.
        assertSame(same, IdentityTranscoder.<Bitmap>get().transcode(same, options));
    }

    @Test
    public void registriesAndCachesPickEntriesByClass() {
        FileDecoder exact = new FileDecoder();
        FileDecoder any = new FileDecoder();
        ResourceDecoderRegistry decoders = new ResourceDecoderRegistry();
        decoders.append("b", exact, File.class, File.class);
        decoders.append("a", (com.bumptech.glide.load.ResourceDecoder) any, Object.class, File.class);
        // reorder moves bucket "a" to the front, so its decoder is tried before the one appended
        // earlier under "b".
        decoders.reorder(Collections.singletonList("a"));
        assertEquals(Arrays.asList(any, exact), decoders.getDecoders(File.class, File.class));
        // Only the decoder for Object data accepts String data; the one for File data is skipped.
        assertEquals(Collections.singletonList(any), decoders.getDecoders(String.class, File.class));
        // Both decoders produce File, yet the class appears in the list only once.
        assertEquals(Collections.singletonList(File.class), decoders.getResourceClasses(File.class, Object.class));

        ResourceEncoderRegistry resourceEncoders = new ResourceEncoderRegistry();
        BitmapEncoder bitmapEncoder = new BitmapEncoder(new LruArrayPool());
        resourceEncoders.add(Bitmap.class, bitmapEncoder);
        assertSame(bitmapEncoder, resourceEncoders.get(Bitmap.class));
        assertNull(resourceEncoders.get(String.class));
        ValueEncoderRegistry encoders = new ValueEncoderRegistry();
        Encoder<Object> first = (data, file, opts) -> true;
        encoders.add(Object.class, first);
        encoders.add(String.class, (data, file, opts) -> false);
        // Value encoders are matched by assignability in insertion order, so the Object encoder
        // added first wins for String.
        assertSame(first, encoders.get(String.class));

        LoadPathCache paths = new LoadPathCache();
        assertNull(paths.get(File.class, File.class, File.class));
        paths.put(File.class, File.class, File.class, null);
        // Storing null records a known empty result, which isEmptyResult tells apart from the
        // plain null that get returns for a key never cached.
        assertTrue(paths.isEmptyResult(paths.get(File.class, File.class, File.class)));
        ClassListCache classes = new ClassListCache();
        classes.put(File.class, Object.class, byte[].class, Collections.singletonList(File.class));
        assertEquals(Collections.singletonList(File.class), classes.get(File.class, Object.class, byte[].class));
        // A null third class forms a different key, so the stored list is not found.
        assertNull(classes.get(File.class, Object.class, null));
        assertNotEquals(new MultiClassKey(File.class, File.class, null), new MultiClassKey(File.class, File.class, File.class));
    }

    @Test
    public void resourcesLruCacheAndExecutors() throws Exception {
        byte[] data = {1, 2, 3};
        ByteArrayResource bytes = new ByteArrayResource(data);
        assertSame(data, bytes.get());
        assertEquals(3, bytes.getSize());
        // A null array is rejected at construction.
        assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));
        File file = new File("voice.wav");
        FileDecoder files = new FileDecoder();
        assertTrue(files.handles(file, options));
        // decode returns the given File itself.
        assertSame(file, files.decode(file, 1, 1, options).get());

        List<String> evicted = new ArrayList<>();
        // Each entry weighs its string length against a limit of 5, and every eviction is recorded
        // as key=value.
        LruCache<String, String> cache = new LruCache<String, String>(5) {
            @Override
            public int getSize(String item) {
                return item.length();
            }

            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key + "=" + item);
            }
        };
        cache.put("a", "11");
        cache.put("b", "22");
        cache.get("a");
        // a=11 was read more recently than b, so adding c (total 6 > 5) evicts b.
        cache.put("c", "33");
        // Replacing a with a different value reports the old value as evicted, and the size stays
        // at 4.
        cache.put("a", "44");
        // An item of size 6 exceeds the whole limit, so it is reported as evicted at once and
        // never stored.
        assertNull(cache.put("d", "123456"));
        assertEquals("[b=22, a=11, d=123456]", evicted.toString());
        assertNull(cache.get("d"));
        assertEquals(4, cache.currentSize);

        List<String> ran = new ArrayList<>();
        ThreadExecutors.getDirect().execute(() -> ran.add("direct"));
        ThreadExecutors.getMainThread().execute(() -> ran.add("main"));
        // The direct executor runs its task inline; the main-thread executor waits until the
        // looper is idled.
        assertEquals("[direct]", ran.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[direct, main]", ran.toString());
    }

    @Test
    public void headerParsersEachSeeTheStreamFromItsStart() throws Exception {
        byte[] png = new byte[33];
        System.arraycopy(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, png, 0, 8);
        png[25] = 2;
        // This parser consumes 20 bytes and answers UNKNOWN, so the next parser sees a correct
        // header only if the utilities re-supply the input from its start.
        ImageHeaderParser greedy = new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws java.io.IOException {
                is.skip(20);
                return ImageType.UNKNOWN;
            }

            public ImageType getType(ByteBuffer buffer) {
                return ImageType.UNKNOWN;
            }

            public int getOrientation(InputStream is, ArrayPool arrayPool) throws java.io.IOException {
                is.skip(20);
                return ImageHeaderParser.UNKNOWN_ORIENTATION;
            }

            public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION;
            }
        };
        List<ImageHeaderParser> parsers = Arrays.asList(greedy, new DefaultImageHeaderParser());
        ArrayPool arrayPool = new LruArrayPool();
        // This stream reports no mark support, so the PNG result below shows that the utilities
        // restore the start for the second parser without help from the caller.
        InputStream noMark = new FilterInputStream(new ByteArrayInputStream(png)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, noMark, arrayPool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(png)));
        // The parsers find no orientation for this header.
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, ImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(png), arrayPool));
        // A null stream yields UNKNOWN rather than an exception.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, arrayPool));
    }
}
