/*
 * Application subclass whose onCreate stores the instance in a static field, creates a Handler and
 * initializes MMKV; static getters hand out the instance and handler, and getChannel reads a
 * manifest meta-data value.
 */
package com.ck.speechsynthesis;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.tencent.mmkv.MMKV;

public class IApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null and getHandler throws
     * NullPointerException before then.
     */
    public static IApplication instance;
    public Handler handler;

    public static IApplication getInstance() {
        return instance;
    }

    /** Reads the UMENG_CHANNEL meta-data entry from the manifest, or null when absent. */
    public String getChannel() {
        String channel = null;
        try {
            // Without GET_META_DATA, metaData is not filled in and the channel would always read
            // as null.
            ApplicationInfo applicationInfo = getInstance().getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    // Bundle.get returns an Object, and toString handles values that are not
                    // strings, such as an all-digit meta-data value that Android stores as an
                    // integer.
                    Object value = bundle.get("UMENG_CHANNEL");
                    if (value != null) {
                        channel = value.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static Handler getHandler() {
        return getInstance().handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Process.myTid();
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in Application.onCreate.
        this.handler = new Handler();
        MMKV.initialize(this);
    }
}
