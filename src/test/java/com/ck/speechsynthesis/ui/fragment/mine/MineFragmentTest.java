/*
 * Robolectric tests for the third tab of MainActivity. The first test checks the logged-out header
 * text, then checks that each entry row starts its activity. The second test saves sessions with
 * different login types and names, then checks which names the header masks. Both tests reach the
 * fragment through openMineTab, which sets up the activity, selects tab index 2 and looks the
 * fragment up by the tag "f2".
 */
package com.ck.speechsynthesis.ui.fragment.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.buyvip.BuyVIPActivity;
import com.ck.speechsynthesis.ui.activity.h5.H5Activity;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.ck.speechsynthesis.ui.activity.service.ServiceActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.speech.net.ApiConfig;
import session.UserSession;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    static MineFragment openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getTabAt(2).select();
        Screen.waitFor(() -> true, 0);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    Intent click(MainActivity main, View entry, Class<?> screen) {
        entry.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what this click started. A click that starts nothing fails the test at the next line.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loggedOutHeaderAndEveryEntryOpensItsScreen() {
        StubServers.start();
        // With the flag off, the login row leads to WxLoginActivity, which the last click expects.
        ApiConfig.featureEnabled = false;
        MineFragment mine = openMineTab();
        MainActivity main = (MainActivity) mine.requireActivity();
        String screen = Screen.describe(main);
        assertTrue(screen, screen.contains("去登陆/注册\n  好声音，帮你配") && screen.contains("版本声明：v1.0.0"));

        click(main, mine.mBinding.vipLayout, BuyVIPActivity.class);
        click(main, mine.mBinding.vipButton, BuyVIPActivity.class);
        // The "type" extra tells H5Activity which page to open: 2 for the agreement, 3 for privacy
        // and 1 for the web page. A missing extra reads as the default 0 and fails.
        assertEquals(2, click(main, mine.mBinding.agreementLayout, H5Activity.class).getIntExtra("type", 0));
        assertEquals(3, click(main, mine.mBinding.privacyLayout, H5Activity.class).getIntExtra("type", 0));
        assertEquals(1, click(main, mine.mBinding.webPageLayout, H5Activity.class).getIntExtra("type", 0));
        click(main, mine.mBinding.serviceLayout, ServiceActivity.class);
        click(main, mine.mBinding.loginLayout, WxLoginActivity.class);
    }

    @Test
    public void onlyElevenDigitPhoneNamesOfLoginTypeOneAreMasked() {
        MineFragment mine = openMineTab();
        // Each row holds the login type, the stored name and the expected header text. Only type 1
        // with an 11-character name is masked: 13812345678 keeps its first three and last four
        // characters and becomes 138****5678.
        String[][] cases = {{"1", "13812345678", "138****5678"}, {"1", "1381234", "1381234"}, {"2", "13812345678", "13812345678"}};
        for (String[] c : cases) {
            UserSession.getInstance().save("{\"code\":200,\"data\":{\"token\":\"t\",\"user_no\":\"42\",\"name\":\"" + c[1]
                    + "\",\"login_type\":" + c[0] + "}}");
            // onResume is called directly so that the header rereads the session saved just above.
            mine.onResume();
            assertEquals(c[2], mine.mBinding.userNameText.getText().toString());
            assertEquals("ID：42", mine.mBinding.userIdText.getText().toString());
        }
    }
}
