/*
 * Tests the account screen of a phone-logged-in user: changing the number through
 * UpdateMobileDialog with a code from the stub servers, logging out, deleting the account, and
 * checking that bad input or a stale token changes nothing. open() starts the servers, logs in and
 * builds the activity. dialog() calls Screen.waitFor with a condition that is already true before
 * it reads the fragment list, then returns the first platform fragment of the requested type.
 * Request counts are read before an action and compared afterwards, so traffic from earlier tests
 * does not affect them.
 */
package com.ck.speechsynthesis.ui.activity.exitlogin;

import static org.junit.Assert.*;

import android.app.Fragment;

import com.ck.speechsynthesis.Screen;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.CancelAccountDialog;
import app.dialog2.ExitConfirmDialog;
import app.dialog2.UpdateMobileDialog;
import session.UserSession;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ExitLoginActivityTest {

    static ExitLoginActivity open(String phone) {
        StubServers.start();
        Screen.loginByPhone(phone);
        return Robolectric.buildActivity(ExitLoginActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T dialog(ExitLoginActivity a, Class<T> type) {
        Screen.waitFor(() -> true, 0);
        // The dialogs are android.app.Fragment, so the search uses getFragmentManager. It returns
        // null when no such dialog is attached, which the tests use to confirm a dismissal.
        for (Fragment f : a.getFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    static String shown(ExitLoginActivity a) {
        // The screen shows the number masked, keeping the first three and last four digits.
        return a.binding.messageText.getText().toString();
    }

    @Test
    public void changePhoneThenLogOut() {
        ExitLoginActivity a = open("13800001234");
        assertEquals("138****1234", shown(a));
        a.binding.containerLayout.performClick();
        UpdateMobileDialog d = dialog(a, UpdateMobileDialog.class);
        assertEquals("138****1234", d.binding.hintTextView.getText().toString());
        // In this flow, codeEditText takes the new number and titleTextView requests the code,
        // whose label then counts down from 60 s.
        d.binding.codeEditText.setText("13800005678");
        d.binding.titleTextView.performClick();
        Screen.waitFor(() -> d.binding.titleTextView.getText().toString().equals("重新发送(60s)"), 10000);
        // The code entered is the last one the stub server issued.
        d.binding.mobileEditText.setText(StubServers.lastCode());
        d.binding.cancelTextView.performClick(); // "确定"
        Screen.waitFor(() -> shown(a).equals("138****5678"), 10000);
        // The session user's name becomes the new number, and the dialog closes.
        assertEquals("13800005678", UserSession.getInstance().getUser().getData().getName());
        assertNull(dialog(a, UpdateMobileDialog.class));

        // The count is taken before the action, so exactly one more logout request is expected.
        int logouts = StubServers.requests("/api/v1/logout");
        a.binding.secondTextView.performClick();
        dialog(a, ExitConfirmDialog.class).binding.tvConfirm.performClick();
        Screen.waitFor(a::isFinishing, 10000);
        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(logouts + 1, StubServers.requests("/api/v1/logout"));
    }

    @Test
    public void badPhoneWrongCodeAndStaleTokenChangeNothing() {
        ExitLoginActivity a = open("13800003333");
        a.binding.containerLayout.performClick();
        UpdateMobileDialog d = dialog(a, UpdateMobileDialog.class);
        int codes = StubServers.requests("/api/v1/send_code");
        // A 7-digit number is rejected both when requesting a code and when confirming, and then a
        // valid number with a 2-digit code is rejected, which makes three toasts and no send_code
        // request.
        d.binding.codeEditText.setText("1380000");
        d.binding.titleTextView.performClick();
        d.binding.cancelTextView.performClick();
        d.binding.codeEditText.setText("13800004444");
        d.binding.mobileEditText.setText("12");
        d.binding.cancelTextView.performClick();
        Screen.waitFor(() -> ShadowToast.shownToastCount() == 3, 10000);
        assertEquals(codes, StubServers.requests("/api/v1/send_code"));
        assertEquals("13800003333", UserSession.getInstance().getUser().getData().getName());
        assertNotNull(dialog(a, UpdateMobileDialog.class));
        // submitTextView closes the dialog without changing anything.
        d.binding.submitTextView.performClick();
        assertNull(dialog(a, UpdateMobileDialog.class));

        // Saves the current session, logs in again so that the server replaces the token, then
        // restores the old session locally. Later logout and delete calls therefore carry a token
        // the server rejects.
        String stale = MMKV.defaultMMKV().decodeString(UserSession.KEY);
        Screen.loginByPhone("13800003333"); // a login elsewhere replaces the token
        UserSession.getInstance().save(stale);
        a.binding.secondTextView.performClick();
        dialog(a, ExitConfirmDialog.class).binding.tvConfirm.performClick();
        a.binding.firstTextView.performClick();
        dialog(a, CancelAccountDialog.class).binding.tvConfirm.performClick();
        // One toast for each rejected request brings the total to five, and the user stays logged
        // in with both dialogs still open.
        Screen.waitFor(() -> ShadowToast.shownToastCount() == 5, 10000);
        assertTrue(UserSession.getInstance().isLogin());
        assertFalse(a.isFinishing());
        assertNotNull(dialog(a, CancelAccountDialog.class));
        assertNotNull(dialog(a, ExitConfirmDialog.class));
    }

    @Test
    public void deleteAccountClearsTheSession() {
        ExitLoginActivity a = open("13800006666");
        int logoffs = StubServers.requests("/api/v1/logoff");
        a.binding.firstTextView.performClick();
        Screen.waitFor(() -> true, 0);
        // The delete dialog is confirmed through its visible label.
        Screen.click(a, "确定注销");
        Screen.waitFor(a::isFinishing, 10000);
        assertFalse(UserSession.getInstance().isLogin());
        // Exactly one logoff request is made, and it clears the session.
        assertEquals(logoffs + 1, StubServers.requests("/api/v1/logoff"));
    }
}
