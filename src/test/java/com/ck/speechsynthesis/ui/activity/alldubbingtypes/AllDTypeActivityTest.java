/*
 * Tests the voice picker reached from MainActivity: its tabs, rotation, sample preview through the
 * fragment's MediaPlayer, choosing a voice, and its behaviour when the backend is down.
 * Screen.waitFor idles the main looper while network results arrive on other threads.
 */
package com.ck.speechsynthesis.ui.activity.alldubbingtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.ck.speechsynthesis.ui.fragment.alltypefragment.AllDTypeFragment;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AllDTypeActivityTest {

    @Test
    public void previewsAndUsesAVoiceOfTheSecondTab() {
        StubServers.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_voice_select).performClick();
        // MainActivity is paused as Android would pause it when the picker opens, and it is
        // resumed below to read the chosen voice back.
        main.pause();
        // The picker starts from the intent that MainActivity launched.
        ActivityController<AllDTypeActivity> controller = Robolectric.buildActivity(AllDTypeActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        AllDTypeActivity first = controller.get();
        // Three tabs appear once the categories have loaded.
        Screen.waitFor(() -> first.binding.tabLayout.getTabCount() == 3, 5000);
        assertEquals("童声", first.binding.tabLayout.getTabAt(2).getText());
        // Selecting index 1 brings up the page whose list includes Kenny; after recreate, that
        // page is found by categoryId 2.
        first.binding.tabLayout.getTabAt(1).select();
        Screen.waitFor(() -> Screen.describe(first).contains("Kenny\n  普通话  温暖男声\n"), 5000);
        // a rotation brings the page back with its own voice type
        AllDTypeActivity picker = controller.recreate().get();
        Screen.waitFor(() -> Screen.describe(picker).contains("Kenny\n  普通话  温暖男声\n"), 5000);
        AllDTypeFragment page = null;
        for (Object f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllDTypeFragment && ((AllDTypeFragment) f).categoryId == 2) page = (AllDTypeFragment) f;
        }
        // a sample that cannot be loaded is not started; the shared player then takes the next one
        shadowOf(page.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        ShadowMediaPlayer.addException(DataSource.toDataSource(page.voiceList.get(0).getUrl()), new IOException("unreachable"));
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_audio_idle).performClick();
        assertFalse(page.mediaPlayer.isPlaying());
        // Media info with a 2000 ms duration lets the second sample load and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.voiceList.get(1).getUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        page.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_audio_idle).performClick();
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("https://app.vendor-two.example/sample/kenny.wav"), shadowOf(page.mediaPlayer).getDataSource());

        page.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use_this).performClick();
        // Choosing a voice finishes the picker and saves the voice name and app key to MMKV.
        assertTrue(picker.isFinishing());
        assertEquals("kenny", MMKV.defaultMMKV().decodeString("font_name"));
        assertEquals("stubNlsAppKey01", MMKV.defaultMMKV().decodeString("aliyun_appkey"));
        main.resume();
        String screen = Screen.describe(main.get());
        // MainActivity's own text joins the two labels with one space, where the picker list used
        // two.
        assertTrue(screen, screen.contains("Kenny\n  普通话 温暖男声\n"));
        // MainActivity is torn down so it does not outlive the test.
        main.pause().stop().destroy();
    }

    @Test
    public void withoutTheBackendItSaysSoAndShowsNoTabs() {
        // With the servers stopped, the picker shows a toast and builds neither tabs nor a pager
        // adapter.
        StubServers.stop();
        try {
            AllDTypeActivity picker = Robolectric.buildActivity(AllDTypeActivity.class).setup().get();
            Screen.waitFor(() -> ShadowToast.shownToastCount() > 0, 10000);
            assertEquals(0, picker.binding.tabLayout.getTabCount());
            assertEquals(null, picker.binding.viewPager.getAdapter());
        } finally {
            // The servers are restarted so later tests find them running.
            StubServers.start();
        }
    }
}
