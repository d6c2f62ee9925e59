package com.ck.speechsynthesis;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.tencent.mmkv.MMKV;

public class IApplication extends Application {
    public static IApplication instance;
    public Handler handler;

    public static IApplication getInstance() {
        return instance;
    }

    /** Reads the UMENG_CHANNEL meta-data entry from the manifest, or null when absent. */
    public String getChannel() {
        String str = null;
        try {
            // 128 is PackageManager.GET_META_DATA. Without this flag, metaData is not filled in
            // and the channel would always read as null.
            ApplicationInfo applicationInfo = getInstance().getPackageManager().getApplicationInfo(getPackageName(), 128);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    Object obj = bundle.get("UMENG_CHANNEL");
                    if (obj != null) {
                        str = obj.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static Handler getHandler() {
        return getInstance().handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is only set here, so getInstance and getHandler give null or fail if called
        // before onCreate runs.
        instance = this;
        Process.myTid();
        // onCreate runs on the main thread, so this handler posts to the main looper.
        this.handler = new Handler();
        // MMKV must be initialized before any MMKV instance is opened.
        MMKV.initialize(this);
    }
}
