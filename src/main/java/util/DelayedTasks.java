package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ck.speechsynthesis.IApplication;
import com.tencent.mmkv.MMKV;

import java.util.Random;
import java.util.UUID;

/**
 * App-wide helpers: main-thread posting, app facts (channel, version, device id) and installed-app
 * checks.
 */
public class DelayedTasks {
    public static final String[] PHONE_PREFIXES = {"135", "158", "186"};

    public static void post(Runnable runnable) {
        IApplication.getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        IApplication.getHandler().postDelayed(runnable, delayMillis);
    }

    public static Context getContext() {
        return IApplication.getInstance();
    }

    public static String channel() {
        return IApplication.getInstance().getChannel();
    }

    public static String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String version() {
        return getVersionName();
    }

    /**
     * Made once and then kept in MMKV under "device_id".
     */
    public static String getDeviceId() {
        String id = MMKV.defaultMMKV().decodeString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            MMKV.defaultMMKV().encode("device_id", id);
        }
        return id;
    }

    /**
     * Whether WeChat is installed (needed by WeChat pay).
     */
    public static boolean checkLogin(Activity activity) {
        return isInstalled(activity, "com.tencent.mm");
    }

    /**
     * Whether Alipay is installed (needed by Alipay pay).
     */
    public static boolean isPayAvailable() {
        return isInstalled(getContext(), "com.eg.android.AlipayGphone");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A made-up 11-digit number for the purchase ticker; index 0..2 picks the prefix.
     */
    public static String getRandomPhone(int index) {
        Random random = new Random();
        StringBuilder phone = new StringBuilder(PHONE_PREFIXES[index]);
        for (int i = 0; i < 8; i++) {
            phone.append(random.nextInt(10));
        }
        return phone.toString();
    }
}
