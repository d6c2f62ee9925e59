/*
 * Hands a file to other apps. The content URI comes from FileProvider under a fixed authority, and
 * the MIME type from the file extension. Both intents grant read access on that URI to the
 * receiving app.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a file to other apps through the app's FileProvider.
 */
public class FileUtils {
    /**
     * getUriForFile throws IllegalArgumentException unless a provider registered under this
     * authority covers the file's path.
     */
    public static final String AUTHORITY = "com.umeng.soexample.fileprovider";

    public static void shareFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick the receiving app each time.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void openFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(activity, file), mimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static Uri uriOf(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }

    /**
     * From the extension, e.g. video/mp4; any type when unknown.
     */
    public static String mimeType(File file) {
        // Uri.fromFile escapes characters such as spaces, so the extension still parses. For
        // example, clip.mp4 gives mp4 and then video/mp4.
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
