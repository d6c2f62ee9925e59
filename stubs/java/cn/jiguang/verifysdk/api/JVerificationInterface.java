// Stand-in for JIGUANG JVerification (cn.jiguang.verifysdk, one-click carrier login), which is not
// served and needs carrier SDKs, a SIM and a mobile network. No auth page is shown: callbacks come at
// once on the caller's thread. Without a carrier token (loginToken, set by the host or a test) the
// number cannot be pre-fetched and loginAuth fails, as on a device without a SIM.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Token the carrier would hand out for this device's number; null means no SIM/carrier. */
    public static volatile String loginToken;
    public static boolean debugMode;
    public static JVerifyUIConfig portraitConfig;
    public static JVerifyUIConfig landscapeConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(8000, "init success");
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (loginToken != null) {
            listener.onResult(7000, "preLogin success");
        } else {
            listener.onResult(7001, "no SIM card or carrier network");
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String token = loginToken;
        if (token != null) {
            listener.onResult(6000, token, "CM");
        } else {
            listener.onResult(6001, "no SIM card or carrier network", "");
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** The stand-in never opens an auth page, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
