/*
 * Runs the buy screen's pay button through to PayActivity and the payment SDKs, against the stub
 * servers, with PayTask.resultStatus set by the tests to choose the Alipay answer. open() installs
 * the named apps with a signature, optionally logs in, builds the buy screen and pauses the
 * choreographer. pay() taps the plan, the channel and pay, and builds PayActivity from the
 * captured intent. waitFor advances the looper frame by frame while background threads run. The
 * cases cover Alipay unpaid, paid on the web page, SDK success without a server record, WeChat
 * cancel and success, a timeout, no login and no app.
 */
package com.ck.speechsynthesis.ui.activity.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.bean.PayParamBean;
import com.ck.speechsynthesis.ui.activity.buyvip.BuyVIPActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;
import com.ck.speechsynthesis.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import stubs.server.StubServers;

/** The buy screen's pay button through PayLauncher into PayActivity, against the backend and billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * The package names that the pay channels look for on the phone.
     */
    static final String WECHAT = "com.tencent.mm", ALIPAY = "com.eg.android.AlipayGphone";
    BuyVIPActivity buy;
    /**
     * Set by pay(); the tests use it to watch PayActivity finish.
     */
    ActivityController<PayActivity> pay;

    @Before
    public void setUp() {
        StubServers.start();
        StubServers.reset();
    }

    @After
    public void tearDown() {
        // Restores the default answer so that a test that sets "9000" does not affect the next
        // one.
        PayTask.resultStatus = "6001";
    }

    /** The phone has these apps (the host's part); the user logs in or not and opens the buy screen. */
    void open(boolean login, String... apps) {
        for (String app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            // Gives each installed app a non-empty signature array.
            info.signatures = new Signature[]{new Signature(new byte[]{1})};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        if (login) Screen.loginByPhone("13812345678");
        buy = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
        // frames only as the test moves the clock: unpaused, each frame of the endless ticker moves it on
        ShadowChoreographer.setPaused(true);
    }

    /** Picks plan and channel, taps pay; the activity the app starts, if any. */
    Intent tap(View plan, View channel) {
        plan.performClick();
        channel.performClick();
        buy.binding.payButton.performClick();
        // Returns null when the app only shows a toast and starts nothing.
        return shadowOf(buy).getNextStartedActivity();
    }

    PayParamBean pay(View plan, View channel) {
        Intent next = tap(plan, channel);
        // Builds PayActivity from the intent the buy screen actually sent.
        pay = Robolectric.buildActivity(PayActivity.class, next).setup();
        return (PayParamBean) next.getSerializableExtra("arg_params");
    }

    /** Runs the main looper a frame at a time while the app's threads work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Allows 10 s of real time. Each round parks 10 ms so that background threads can make
        // progress, then moves the looper one 16 ms frame.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10_000_000)) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The WeChat app's part: it starts the pay entry with its answer to the order the SDK branch handed over. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Calling onResp on a new entry activity delivers the answer as the WeChat app would.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    void assertFailedAndNotVip() {
        // The shared failure outcome: PayActivity closes, a failure toast is shown, and the buy
        // screen still shows a non-VIP user.
        waitFor(() -> pay.get().isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isVip());
        assertTrue(Screen.describe(buy).contains("138****5678\n  您还未开通VIP"));
    }

    @Test
    public void alipayAnswersUnpaidSoThePaymentFailsAndTheUserStaysNonVip() {
        open(true, ALIPAY);
        PayParamBean params = pay(buy.binding.yearPlanLayout, buy.binding.alipayLayout);
        // The year plan maps to vip_type 1, and Alipay maps to pay_type 2.
        assertEquals(1, params.getVip_type());
        assertEquals(2, params.getPay_type());
        assertFailedAndNotVip();
        // Exactly one order is created, even though it is never paid.
        assertEquals(1, StubServers.requests("/api/v1/buy_vip"));
    }

    @Test
    public void anOrderPaidOnTheWebPageMakesTheUserVip() {
        open(true, ALIPAY);
        // APP_ALIPAY_PAYTYPE 2 switches Alipay to the web page flow, which shows up as app_pay 2.
        MMKV.defaultMMKV().encode("APP_ALIPAY_PAYTYPE", 2);
        PayParamBean params = pay(buy.binding.discountPlanLayout, buy.binding.alipayLayout);
        assertEquals(2, params.getVip_type());
        assertEquals(2, params.getApp_pay());
        waitFor(() -> shadowOf(pay.get().webView).getLastLoadedUrl() != null);
        String order = StubServers.lastOrderNo();
        // The page loaded is the one for the order the stub server just created.
        assertTrue(shadowOf(pay.get().webView).getLastLoadedUrl().endsWith(order));
        // the page hands over to the Alipay app; the user pays there and comes back
        shadowOf(pay.get().webView).getWebViewClient().shouldOverrideUrlLoading(pay.get().webView, "alipays://platformapi/startApp?x=1");
        // The alipays link is not loaded in the WebView but launched as an external activity.
        assertEquals("alipays", shadowOf(pay.get()).getNextStartedActivity().getData().getScheme());
        assertTrue(StubServers.markPaid(order));
        // Pausing and resuming is like the user coming back. The 5 s of looper time lets the order
        // check run and find the order paid.
        pay.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> UserSession.getInstance().isVip());
        assertTrue(pay.get().isFinishing());
        // The buy screen's user line now shows the lifetime membership.
        waitFor(() -> Screen.describe(buy).contains("138****5678\n  永久会员"));
        // As a VIP, the user leaves on the first back press without being asked.
        buy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        buy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void sdkSaysPaidButTheServerDoesNotSoThePaymentFails() {
        // The SDK reports success, but the server's find_order lookup is not paid, so the payment
        // fails after exactly one lookup.
        PayTask.resultStatus = "9000";
        open(true, ALIPAY);
        pay(buy.binding.monthPlanLayout, buy.binding.alipayLayout);
        assertFailedAndNotVip();
        assertEquals(1, StubServers.requests("/api/v1/find_order"));
    }

    @Test
    public void wechatSdkGetsTheSignedOrderAndTheScreenCloses() {
        open(true, WECHAT);
        PayParamBean params = pay(buy.binding.monthPlanLayout, buy.binding.wechatLayout);
        assertEquals(3, params.getVip_type());
        assertEquals(1, params.getPay_type());
        waitFor(() -> pay.get().isFinishing());
        // The order number is stored under spf_key_order_no for the WeChat entry activity to use.
        assertEquals(StubServers.lastOrderNo(), MMKV.defaultMMKV().decodeString("spf_key_order_no", ""));
        // -2 is the WeChat SDK's code for a cancel by the user.
        wechatAnswers(-2);
        assertFailedAndNotVip();
    }

    @Test
    public void wechatSaysPaidSoTheUserIsRefreshedAndVipOnlyOnceTheOrderIsPaid() {
        open(true, WECHAT);
        // The first round is unpaid and the second is paid. Both show the success toast and make
        // one check_token request, but only the paid round makes the user VIP.
        for (boolean paid : new boolean[]{false, true}) {
            pay(buy.binding.monthPlanLayout, buy.binding.wechatLayout);
            waitFor(() -> pay.get().isFinishing());
            if (paid) assertTrue(StubServers.markPaid(StubServers.lastOrderNo()));
            int checks = StubServers.requests("/api/v1/check_token");
            wechatAnswers(0);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            waitFor(() -> StubServers.requests("/api/v1/check_token") == checks + 1 && UserSession.getInstance().isVip() == paid);
        }
    }

    @Test
    public void aPayPageThatNeverAnswersTimesOut() {
        open(true, WECHAT);
        // APP_WX_PAYTYPE 2 sends WeChat through the web page, and 20 s without an answer ends it
        // as a failure.
        MMKV.defaultMMKV().encode("APP_WX_PAYTYPE", 2);
        pay(buy.binding.monthPlanLayout, buy.binding.wechatLayout);
        waitFor(() -> shadowOf(pay.get().webView).getLastLoadedUrl() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFailedAndNotVip();
    }

    @Test
    public void withoutLoginPayOpensTheLoginScreen() {
        open(false, WECHAT);
        assertTrue(Screen.describe(buy).contains("未登录\n  您还未开通VIP"));
        // Without a login, tapping pay opens WeChat login and creates no order.
        assertEquals(WxLoginActivity.class.getName(), tap(buy.binding.monthPlanLayout, buy.binding.wechatLayout).getComponent().getClassName());
        assertEquals(0, StubServers.requests("/api/v1/buy_vip"));
    }

    @Test
    public void withoutTheAppInstalledNoPaymentStarts() {
        open(true);
        // With no payment app installed, tapping pay shows one toast and starts nothing.
        assertNull(tap(buy.binding.yearPlanLayout, buy.binding.alipayLayout));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, StubServers.requests("/api/v1/buy_vip"));
    }
}
