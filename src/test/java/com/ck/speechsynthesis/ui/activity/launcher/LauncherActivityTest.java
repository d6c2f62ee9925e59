/*
 * Tests the first screen. On a first launch, the privacy dialog asks for consent. Agreeing stores
 * default settings and the app info from the stub servers, starts the SDKs, and opens the main
 * screen two seconds after initObservers. Refusing finishes the app with nothing stored or
 * requested. A later launch skips the dialog and moves on even when the backend is down. The
 * @Before method starts and resets the servers so that the INFO request count starts from zero.
 */
package com.ck.speechsynthesis.ui.activity.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.PlatformConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.dialog2.PrivacyPolicyDialog;
import app.speech.net.ApiConfig;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    static final String INFO = "/api/v1/getbaseinfo";

    @Before
    public void servers() {
        StubServers.start();
        StubServers.reset();
    }

    @Test
    public void agreeStoresDefaultsAndAppInfoThenOpensMainAfterTwoSeconds() {
        // Each frame (the dialog closing) would move the looper clock 15 ms on, also after the delay is posted
        ShadowChoreographer.setPaused(true);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Sets featureEnabled to true and clears weixinAppId beforehand, so their changed values
        // afterwards show that the SDK startup ran.
        ApiConfig.featureEnabled = true;
        PlatformConfig.weixinAppId = null;
        Screen.click(activity, "同意");
        MMKV kv = MMKV.defaultMMKV();
        // kefu_ercode is written from the fetched app info, so its arrival marks the fetch as
        // done.
        Screen.waitFor(() -> kv.decodeString("kefu_ercode") != null, 10000);
        // The next values are the defaults written on first consent; aliyun_token is stored as
        // empty.
        assertTrue(kv.decodeBool("app_first_action", false));
        assertEquals("wav", kv.decodeString("encode_type"));
        assertEquals(50, kv.decodeInt("progress_ys", 0));
        assertEquals(3, kv.decodeInt("free_times", 0));
        assertEquals("400-800-1234", kv.decodeString("kefu_phone"));
        assertEquals("", kv.decodeString("aliyun_token"));
        assertFalse(ApiConfig.featureEnabled); // SDKs started: pre-login ran and found no carrier
        assertNotNull(PlatformConfig.weixinAppId);

        // the delay is counted on the wall clock from initObservers, then posted on the main looper
        long waited = System.currentTimeMillis() - activity.startTime;
        if (waited < 1999) { // a slow machine may already be past the 2 s
            // For example, if 300 ms have already passed, idling 1699 ms leaves the delay just
            // short, so nothing may have started yet.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999 - waited));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Another 2000 ms is more than enough to run the posted start of the main screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndLeavesEvenWhenTheBackendIsDown() {
        // Marks consent as already given, so this launch does not show the dialog.
        MMKV.defaultMMKV().encode("app_first_action", true);
        // With the servers stopped, every request fails, and the screen must still move on.
        StubServers.stop();
        try {
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertNull(activity.privacyDialog);
            // The sample_rate default is stored even when offline.
            assertEquals("16000", MMKV.defaultMMKV().decodeString("sample_rate"));
            Screen.waitFor(() -> {
                // Each poll moves the looper 100 ms, because the delayed start is posted on the
                // main looper.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(activity).getNextStartedActivity() != null;
            }, 10000);
            // No app info was stored because the fetch failed.
            assertNull(MMKV.defaultMMKV().decodeString("kefu_phone"));
        } finally {
            // Restarts the servers so that the tests after this one find them running.
            StubServers.start();
        }
    }

    @Test
    public void refuseClosesTheApp() {
        // a rotation brings the shown dialog back on the new launcher, which refusing there closes
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().recreate().get();
        // After recreate, the fragment manager holds the restored dialog, which is not the object
        // in the privacyDialog field, so refuse is tapped on the restored one.
        for (android.app.Fragment d : activity.getFragmentManager().getFragments()) {
            if (d instanceof PrivacyPolicyDialog && d != activity.privacyDialog) ((PrivacyPolicyDialog) d).binding.secondTextView.performClick();
        }
        assertTrue(activity.isFinishing());
        // Even after 3 s of looper time, nothing has started, consent is not recorded, and no app
        // info was requested.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(MMKV.defaultMMKV().decodeBool("app_first_action", false));
        assertEquals(0, StubServers.requests(INFO));
    }
}
