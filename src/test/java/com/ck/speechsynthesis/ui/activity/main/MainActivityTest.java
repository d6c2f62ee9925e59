/*
 * Checks that the main screen has three tabs with their titles and icons, that swiping between
 * pages is off, and that a second instance gets its own page fragments. It also checks that a
 * resume while logged in fetches the speech key and a 32-character token into MMKV and leaves the
 * chosen voice as it is. While logged out, no base-info request is made.
 */
package com.ck.speechsynthesis.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.Screen;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void threeTabsChangePagesAndResumeWhileLoggedInStoresTheTtsKey() {
        StubServers.start();
        StubServers.reset();
        // A preset voice name, which the later refresh must leave unchanged.
        MMKV.defaultMMKV().encode("font_name", "aiqi");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.binding.tabLayout;
        String[] titles = {"配音", "文件", "我的"};
        int[] icons = {R.drawable.ic_tab_dubbing, R.drawable.ic_tab_file, R.drawable.ic_tab_mine};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Compares the resource each tab icon was created from.
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        // Pages change only through the tabs.
        assertFalse(activity.binding.viewPager.isUserInputEnabled());
        // a second main screen gets pages of its own
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FragmentStateAdapter tags each page "f" plus its item id, so "f0" is the first page.
        Screen.waitFor(() -> second.getSupportFragmentManager().findFragmentByTag("f0") != null, 5000);
        assertNotSame(activity.getSupportFragmentManager().findFragmentByTag("f0"), second.getSupportFragmentManager().findFragmentByTag("f0"));
        tabs.getTabAt(2).select();
        Screen.waitFor(() -> activity.binding.viewPager.getCurrentItem() == 2, 5000);
        // logged out: no refresh
        assertEquals(0, StubServers.requests("/api/v1/getbaseinfo"));

        Screen.loginByPhone("13800138000");
        // Pausing and resuming triggers the refresh, now that the user is logged in.
        controller.pause().resume();
        Screen.waitFor(() -> MMKV.defaultMMKV().decodeString("aliyun_token") != null, 10000);
        assertEquals("stubNlsAppKey01", MMKV.defaultMMKV().decodeString("aliyun_appkey"));
        assertEquals(32, MMKV.defaultMMKV().decodeString("aliyun_token").length());
        assertEquals("aiqi", MMKV.defaultMMKV().decodeString("font_name"));
    }
}
