package app.glide.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Holds a decoded file; recycling leaves the file alone.
 */
public class FileResource extends SimpleResource<File> {
    public FileResource(@NonNull File file) {
        super(file);
    }
}
