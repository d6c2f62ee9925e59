/*
 * Tests phone login. Requesting a code starts a 60 s countdown on the code button, and logging in
 * with the stub server's code creates a session with login_type 1 and finishes the screen. The
 * second test tries a short number, a repeat tap during the countdown, a login before the
 * agreement is ticked and a wrong code. It expects one send_code request, one login request and
 * four toasts, and then leaves for WeChat login.
 */
package com.ck.speechsynthesis.ui.activity.mobilelogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {

    static MobileLoginActivity open() {
        StubServers.start();
        return Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
    }

    /**
     * The code button's text, which shows either the prompt or the countdown.
     */
    static String label(MobileLoginActivity a) {
        return a.binding.tvGetCode.getText().toString();
    }

    @Test
    public void codeCountdownThenLoginWithPhoneAndCode() {
        MobileLoginActivity a = open();
        // Ticks the agreement, since login requires it.
        a.binding.ivAgreement.performClick();
        a.binding.etPhone.setText("13700001234");
        a.binding.tvGetCode.performClick();
        Screen.waitFor(() -> label(a).equals("重新发送(60s)"), 10000);
        // 61 s of looper time covers all sixty ticks, so the label goes back to the prompt.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", label(a));

        a.binding.etCode.setText(StubServers.lastCode());
        a.binding.btnLogin.performClick();
        Screen.waitFor(() -> UserSession.getInstance().isLogin(), 10000);
        assertTrue(a.isFinishing());
        assertEquals("13700001234", UserSession.getInstance().getUser().getData().getName());
        assertEquals(1, UserSession.getInstance().getUser().getData().getLogin_type());
    }

    @Test
    public void agreementFormatAndWrongCodeKeepTheUserOut() {
        MobileLoginActivity a = open();
        int codes = StubServers.requests("/api/v1/send_code"), logins = StubServers.requests("/api/v1/login");
        // The 10-digit number is rejected on the device without a request.
        a.binding.etPhone.setText("1370000123");
        a.binding.tvGetCode.performClick();
        a.binding.etPhone.setText("13700005678");
        a.binding.tvGetCode.performClick();
        Screen.waitFor(() -> label(a).startsWith("重新发送"), 10000);
        a.binding.tvGetCode.performClick(); // ignored while the countdown runs
        // Chooses a code that is certain to differ from the one the server issued.
        String wrong = StubServers.lastCode().equals("000000") ? "111111" : "000000";
        a.binding.etCode.setText(wrong);
        a.binding.btnLogin.performClick(); // agreement not ticked
        a.binding.ivAgreement.performClick();
        a.binding.btnLogin.performClick();
        // The wrong-code reply arrives in the background, so the test waits for both the login
        // request and the fourth toast.
        Screen.waitFor(() -> StubServers.requests("/api/v1/login") == logins + 1 && ShadowToast.shownToastCount() == 4, 10000);
        assertEquals(codes + 1, StubServers.requests("/api/v1/send_code"));
        assertFalse(UserSession.getInstance().isLogin());
        assertFalse(a.isFinishing());

        // Choosing WeChat login finishes this screen and starts WxLoginActivity.
        a.binding.tvWxLogin.performClick();
        assertTrue(a.isFinishing());
        assertEquals(WxLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
