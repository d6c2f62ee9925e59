// Stand-in for Tencent MMKV (com.tencent:mmkv), whose store is native Android code that cannot load on
// the JVM. Values live in a properties file under <files dir>/mmkv, rewritten on every encode, so they
// outlast an app restart as MMKV's do. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            defaultInstance = null;
        }
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores the int as decimal text, so here decodeString on the same key returns those digits,
     * and decodeInt parses any key written as a numeric string. Real MMKV keeps ints in its own
     * binary form, so such mixed reads behave differently there.
     */
    public boolean encode(String key, int value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return encode(key, String.valueOf(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
