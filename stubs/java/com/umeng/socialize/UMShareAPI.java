// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served; the real one asks the WeChat
// app). getPlatformInfo hands the listener the profile the host or a test put into userInfo (keys such
// as openid, unionid, name, profile_image_url); with none, WeChat counts as not installed and the
// listener gets onError. Callbacks come at once on the caller's thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The profile the platform app would return after the user agrees; null = app not installed. */
    public static volatile Map<String, String> userInfo;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> info = userInfo;
        listener.onStart(platform);
        if (info == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable("没有安装应用 " + platform));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(info));
        }
    }
}
