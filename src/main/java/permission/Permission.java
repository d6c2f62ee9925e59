package permission;

import android.Manifest;

/**
 * Runtime permission groups the app asks for.
 */
public class Permission {
    public static class Group {
        public static final String[] READ_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
        /** The dangerous permissions the manifest declares. */
        public static final String[] REQUIRED = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    }
}
