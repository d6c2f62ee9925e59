/*
 * Follows the voice sample screen opened from the main screen's example button. It waits for the
 * voice list from the stub servers, recreates the screen, plays a sample and adds a voice. Adding
 * finishes the screen and writes the voice name and the server's app key to MMKV, and the main
 * screen shows that voice after it resumes. The main controller is paused while the sample screen
 * is open and is destroyed at the end.
 */
package com.ck.speechsynthesis.ui.activity.dubbingexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.ck.speechsynthesis.ui.fragment.dubbingdetails.DubbingDetailsSTFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class DubbingExampleActivityTest {

    @Test
    public void showsDescriptionsAndAddsAVoice() {
        StubServers.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btn_example).performClick();
        // Pausing the main screen matches it going to the background, so the resume later
        // refreshes what it shows.
        main.pause();
        ActivityController<DubbingExampleActivity> controller = Robolectric.buildActivity(DubbingExampleActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        String xiaoyun = "小云\n  普通话 标准女声\n  你好，我是小云，吐字清晰，适合新闻播报。\n";
        Screen.waitFor(() -> Screen.describe(controller.get()).contains(xiaoyun), 5000);
        // a rotation brings the page back with its own voice type
        DubbingExampleActivity ex = controller.recreate().get();
        Screen.waitFor(() -> Screen.describe(ex).contains(xiaoyun), 5000);
        // The recreated screen still has three tabs, and the second one holds the male voices.
        assertEquals(3, ex.binding.tabLayout.getTabCount());
        assertEquals("男声", ex.binding.tabLayout.getTabAt(1).getText());
        // The first fragment is the page whose list includes the voice being checked.
        DubbingDetailsSTFragment page = (DubbingDetailsSTFragment) ex.getSupportFragmentManager().getFragments().get(0);
        // Registers a 2 s duration for the second voice's sample URL so that the shadow player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.voiceList.get(1).getUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Row position 1 matches voiceList.get(1), whose sample was registered above.
        View row = page.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.playing).performClick();
        assertTrue(page.player.isPlaying());

        row.findViewById(R.id.adds).performClick();
        assertTrue(ex.isFinishing());
        // Adding stores the voice's name and the key that the server returned.
        assertEquals("xiaoyun", MMKV.defaultMMKV().decodeString("font_name"));
        assertEquals("stubNlsAppKey01", MMKV.defaultMMKV().decodeString("aliyun_appkey"));
        // After resuming, the main screen shows the chosen voice with its description.
        main.resume();
        String screen = Screen.describe(main.get());
        assertTrue(screen, screen.contains("小云\n  普通话 标准女声\n"));
        // Takes the main screen through the rest of its lifecycle so it does not outlive the test.
        main.pause().stop().destroy();
    }
}
