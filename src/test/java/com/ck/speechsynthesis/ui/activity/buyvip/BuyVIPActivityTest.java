/*
 * Drives the VIP purchase screen under Robolectric for a user logged in by phone against the stub
 * servers, checking the user line, the three plan cards, the purchase ticker, plan selection, the
 * countdown to midnight and the dialog that asks once before leaving. setUp starts and resets the
 * servers, logs in and builds the activity, then pauses the choreographer so that frames run only
 * when a test moves the looper clock with frame() or idleFor. secondsLeft turns the countdown
 * label back into seconds, and back() sends a whole key press and then one frame.
 */
package com.ck.speechsynthesis.ui.activity.buyvip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import app.pay.PayHelper;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.bean.PayParamBean;
import com.ck.speechsynthesis.ui.activity.pay.PayActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.StubServers;

/** The VIP purchase screen as a logged-in, not yet VIP user sees it. */
@RunWith(RobolectricTestRunner.class)
public class BuyVIPActivityTest {
    /**
     * The screen under test, built fresh by setUp before each test.
     */
    BuyVIPActivity a;

    @Before
    public void setUp() {
        StubServers.start();
        StubServers.reset();
        Screen.loginByPhone("13812345678");
        a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
        ShadowChoreographer.setPaused(true); // frames as the clock moves: unpaused, the endless ticker moves it on
    }

    /**
     * Sixteen milliseconds of main looper time, which is about one frame, so that posted UI work
     * such as showing or dismissing a dialog can run.
     */
    static void frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    int secondsLeft() {
        // Strips the fixed prefix and splits "HH:MM:SS"; for example, a label ending in 01:02:03
        // gives 3600 + 120 + 3 = 3723 seconds.
        String[] t = a.binding.countdownText.getText().toString().replace("距离优惠结束仅剩", "").split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /**
     * Sends both DOWN and UP so that the screen sees a complete back press, then runs one frame so
     * that the resulting dialog or finish can take effect.
     */
    void back() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    @Test
    public void showsPlansUserTickerCardsCountdownAndAsksOnceBeforeLeaving() {
        String screen = Screen.describe(a);
        // Screen.describe renders the view tree as indented text, so each "\n  " pair checks a
        // label together with the line shown under it.
        for (String s : new String[]{"138****5678\n  您还未开通VIP", "永久会员\n  ¥168", "年费会员\n  ¥198\n  0.54元/天", "月会员\n  ¥68\n  2.27元/天", "晴川小舟"}) {
            assertTrue(s, screen.contains(s));
        }
        // The ticker line shows a masked number starting with 1 and one of the three plans, so the
        // pattern accepts any of them.
        assertTrue(screen, screen.matches("(?s).*1\\d\\d\\*{4}\\d{4}\n  刚刚购买了(永久|年费|月)会员.*"));
        assertEquals(5, a.binding.sampleBanner.viewPager.getAdapter().getCount());
        // The month plan starts checked, and tapping the year card moves the single check mark
        // there.
        assertEquals(View.VISIBLE, a.binding.monthPlanCheck.getVisibility());
        a.binding.yearPlanLayout.performClick();
        assertEquals(View.VISIBLE, a.binding.yearPlanCheck.getVisibility());
        assertEquals(View.GONE, a.binding.monthPlanCheck.getVisibility());
        // the offer ends at midnight; PayHelper redraws the time left every second
        a.binding.countdownText.setText("");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-second delta covers the tick boundary: with 3723 s left until midnight, a label
        // of 3722 or 3724 also passes.
        assertEquals((PayHelper.endOfDay() - System.currentTimeMillis()) / 1000, secondsLeft(), 1);

        // The first back press is held: the activity stays open and a dialog asks with its own
        // countdown.
        back();
        assertFalse(a.isFinishing());
        assertTrue(Screen.describe(a).matches("(?s).*\\[dialog]\n  确定放弃本次优惠吗？\n  \\d\\d:\\d\\d:\\d\\d\n.*"));
        // After choosing to leave, a second back press finishes the screen without asking again.
        Screen.click(a, "狠心离开");
        frame();
        back();
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarBackAsksAndConfirmingStartsThePayment() {
        // Registers a package under the WeChat package name so that the default channel can start
        // a payment.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The toolbar's navigation button is its ImageButton child, and the loop keeps the last
        // one it finds.
        View up = null;
        for (int i = 0; i < a.binding.toolbar.getChildCount(); i++) {
            if (a.binding.toolbar.getChildAt(i) instanceof ImageButton) up = a.binding.toolbar.getChildAt(i);
        }
        up.performClick();
        frame();
        // Continuing starts PayActivity with the preselected month plan (vip_type 3) on the
        // default channel (pay_type 1).
        Screen.click(a, "继续开通");
        frame();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayParamBean params = (PayParamBean) next.getSerializableExtra("arg_params");
        assertEquals(3, params.getVip_type());
        assertEquals(1, params.getPay_type());
        // The second tap on the toolbar button finishes the screen directly, because the dialog
        // has already been shown once.
        up.performClick();
        assertTrue(a.isFinishing());
    }
}
