/*
 * Glide decoder that hands back the source File itself: it wraps the source in a FileResource and
 * ignores width, height and options.
 */
package app.glide.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Returning true unconditionally makes this decoder claim every File source.
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height,
                               @NonNull Options options) {
        return new FileResource(source);
    }
}
