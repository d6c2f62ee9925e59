/*
 * Holds the logged-in user as the login reply's JSON in MMKV under one key. Nothing is cached:
 * every getter reads the JSON and parses it with Gson again. Token, user number and VIP state are
 * all derived from that parse. The several save and login-check names delegate to saveLoginInfo
 * and isLoggedIn.
 */
package session;

import android.app.Activity;
import android.text.TextUtils;

import com.ck.speechsynthesis.bean.LoginBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The logged-in user: the login reply's JSON, kept in MMKV under "login_info".
 */
public class UserSession {
    public static final String KEY = "login_info";
    public static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Null while logged out.
     */
    public LoginBean getLoginBean() {
        String json = MMKV.defaultMMKV().decodeString(KEY);
        // Because each call reads storage anew, a save is visible on the next read. The empty
        // string that clearLogin writes reads as logged out, the same as a missing key.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
    }

    public LoginBean getLoginData() {
        return getLoginBean();
    }

    public LoginBean getUser() {
        return getLoginBean();
    }

    /**
     * Null while logged out.
     */
    public String getToken() {
        LoginBean bean = getLoginBean();
        return bean == null || bean.getData() == null ? null : bean.getData().getToken();
    }

    public String getUserNo() {
        LoginBean bean = getLoginBean();
        return bean == null || bean.getData() == null ? null : bean.getData().getUser_no();
    }

    public boolean isLoggedIn() {
        // Logged in means the stored reply has a non-empty token, not merely that some reply is
        // stored.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean hasLoginBean() {
        return isLoggedIn();
    }

    /**
     * Any VIP level above 0 (3 is permanent).
     */
    public boolean isVip() {
        LoginBean bean = getLoginBean();
        return bean != null && bean.getData() != null && bean.getData().getVip_level() > 0;
    }

    public void saveLoginInfo(String json) {
        MMKV.defaultMMKV().encode(KEY, json);
    }

    public void save(String json) {
        saveLoginInfo(json);
    }

    public void saveLoginJson(String json) {
        saveLoginInfo(json);
    }

    public void saveUser(String json) {
        saveLoginInfo(json);
    }

    public void clearLogin(Activity activity) {
        // Writes an empty string rather than removing the key. getLoginBean treats both the same
        // way.
        MMKV.defaultMMKV().encode(KEY, "");
    }
}
