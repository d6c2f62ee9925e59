/*
 * Checks the customer-service screen against stub servers. A launcher run first stores the service
 * QR code and phone in the key-value store. The screen then shows the QR as a bitmap, and a click
 * on its card starts a dial intent. Without those stored values, the same click only raises a
 * toast.
 */
package com.ck.speechsynthesis.ui.activity.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.launcher.LauncherActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void showsTheQrFromTheStoredAppInfoAndDialsTheServicePhone() {
        StubServers.start();
        MMKV.defaultMMKV().encode("app_first_action", true);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher's app-info request stores kefu_ercode in the background, so the test waits
        // up to 10 s before it opens the screen that reads the value.
        Screen.waitFor(() -> MMKV.defaultMMKV().decodeString("kefu_ercode") != null, 10000);

        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The image view holds a BitmapDrawable only once the QR has loaded, so the click waits
        // for it.
        Screen.waitFor(() -> activity.binding.imageView.getDrawable() instanceof BitmapDrawable, 10000);
        activity.binding.shadowLayout.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void withoutAStoredPhoneTheClickOnlySaysSo() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        activity.binding.shadowLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
    }
}
