/*
 * Drives the WeChat login screen against stub servers, with the share SDK's user info replaced by
 * a static map that each test sets before clicking. The agreement toggle must be on before the
 * login button does anything. A profile is then sent to the backend login, and success stores the
 * session and closes the screen. A missing profile or a rejected login keeps the screen open.
 */
package com.ck.speechsynthesis.ui.activity.wxlogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.mobilelogin.MobileLoginActivity;
import com.umeng.socialize.UMShareAPI;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import session.UserSession;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WxLoginActivityTest {

    /**
     * Builds a profile as the share SDK returns it; the unionid is derived from the openid, so
     * each test's user differs.
     */
    static Map<String, String> profile(String openid) {
        Map<String, String> m = new HashMap<>();
        m.put("openid", openid);
        m.put("unionid", "union-" + openid);
        m.put("name", "小明");
        m.put("profile_image_url", "https://img.example/a.png");
        return m;
    }

    static WxLoginActivity open() {
        StubServers.start();
        return Robolectric.buildActivity(WxLoginActivity.class).setup().get();
    }

    @Test
    public void weixinProfileLogsInAndClosesTheScreen() {
        UMShareAPI.userInfo = profile("wx-open-1");
        WxLoginActivity a = open();
        a.binding.imageView.performClick();
        a.binding.relativeLayout.performClick();
        Screen.waitFor(() -> UserSession.getInstance().isLogin(), 10000);
        assertTrue(a.isFinishing());
        assertEquals("小明", UserSession.getInstance().getUser().getData().getName());
        assertEquals(2, UserSession.getInstance().getUser().getData().getLogin_type());
        // The form body is URL-decoded so the image address can be matched as plain text; the
        // substring also fixes the order in which the request sends these parameters.
        String sent = URLDecoder.decode(StubServers.lastBody("/api/v1/login"), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("profile_image_url=https://img.example/a.png&openid=wx-open-1&"));
        assertFalse(sent, sent.contains("device_id=https"));
        // neither the request nor the answer with its session token reaches the device log
        String token = UserSession.getInstance().getToken();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.tag.equals("OKHttp--message") || item.msg.contains(token));
    }

    @Test
    public void agreementGatesLoginAndFailuresKeepTheScreen() {
        UMShareAPI.userInfo = profile("wx-open-2");
        WxLoginActivity a = open();
        // Login requests are counted before the clicks, so the wait below can require exactly one
        // more.
        int before = StubServers.requests("/api/v1/login");
        // Login before agreeing, then agreeing and un-agreeing with two toggles, then login again:
        // none of these clicks may show any dialog.
        a.binding.relativeLayout.performClick();
        a.binding.imageView.performClick();
        a.binding.imageView.performClick();
        a.binding.relativeLayout.performClick();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        a.binding.imageView.performClick();
        // A null profile stops before the progress dialog shows and sends no request; only the
        // empty profile below reaches the backend.
        UMShareAPI.userInfo = null; // WeChat not installed
        a.binding.relativeLayout.performClick();
        assertFalse(a.progressDialog.isShowing());
        UMShareAPI.userInfo = new HashMap<>(); // no openid: the backend answers 400
        a.binding.relativeLayout.performClick();
        Screen.waitFor(() -> StubServers.requests("/api/v1/login") == before + 1 && !a.progressDialog.isShowing(), 10000);
        assertFalse(UserSession.getInstance().isLogin());
        assertFalse(a.isFinishing());

        a.binding.linearLayout.performClick();
        assertTrue(a.isFinishing());
        assertEquals(MobileLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
