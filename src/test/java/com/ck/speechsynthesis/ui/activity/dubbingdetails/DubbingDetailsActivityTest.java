/*
 * Tests the dubbing details screen for one record, which it opens the way the file list does,
 * plays with a progress bar that steps once a second, exports as video and audio, and asks for the
 * saved path. open() creates the record through FileFragmentTest.record and then registers either
 * media info or an IOException for the WAV path with ShadowMediaPlayer, because the shadow player
 * can only handle sources registered up front. The second test deletes the file and expects no
 * player, an ffmpeg error in the log, no share intent, no toast and no MP4.
 */
package com.ck.speechsynthesis.ui.activity.dubbingdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.ui.fragment.file.FileFragmentTest;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DubbingDetailsActivityTest {

    /** Opens the details of a new record (made with a WAV file, or without one) as the file list does. */
    static DubbingDetailsActivity open(long time, boolean withFile) throws Exception {
        // A plain Activity acts as the caller, so the intent that start() produces can be captured
        // from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The record text includes the time, so each test's record is distinct.
        int id = FileFragmentTest.record(from, "详情文本" + time, time, 2500);
        File wav = new File(from.getExternalFilesDir(""), time + ".wav");
        if (withFile) {
            // MediaInfo(2500, 0) means a 2.5 s duration with no preparation delay, which the
            // screen shows as 00:02.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        } else {
            // The delete must succeed, which also shows that record() wrote the WAV file.
            assertTrue(wav.delete());
            // Opening the missing path throws, as it would on a device, so the screen sees a
            // failed load.
            ShadowMediaPlayer.addException(DataSource.toDataSource(wav.getPath()), new IOException("no such file"));
        }
        DubbingDetailsActivity.start(from, id);
        // Builds the details screen from the exact intent that start() produced, so its extras
        // match what the app sends.
        return Robolectric.buildActivity(DubbingDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void playsAndExportsVideoAndAudio() throws Exception {
        DubbingDetailsActivity a = open(1700000200000L, true);
        File dir = a.getExternalFilesDir("");
        String screen = Screen.describe(a);
        assertTrue(screen, screen.contains("详情文本1700000200000\n") && screen.contains("00:02\n"));
        a.binding.playButton.performClick();
        assertTrue(a.presenter.mediaPlayer.isPlaying());
        // The first play must reach 1000 and then the maximum.
        Screen.waitFor(() -> a.binding.progressBar.getProgress() == 1000, 3000);
        Screen.waitFor(() -> a.binding.progressBar.getProgress() == a.binding.progressBar.getMax(), 3000);
        // played again: the bar restarts from 0, a second a step (1000, 2000, then 3000 clamped to the max)
        a.binding.playButton.performClick();
        // Tapping play again resets the bar to 0 before the new run.
        assertEquals(0, a.binding.progressBar.getProgress());
        long start = System.nanoTime();
        Screen.waitFor(() -> a.binding.progressBar.getProgress() == a.binding.progressBar.getMax(), 5000);
        // Three one-second steps take close to 3 s of wall time, so this shows the ticks are timed
        // and not applied all at once.
        assertTrue(System.nanoTime() - start >= 2_900_000_000L);

        a.binding.exportVideoButton.performClick();
        // Export works in the background, so the test polls for up to 20 s until an activity is
        // started.
        Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 20000);
        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        // The shared URI comes from the app's FileProvider and is named after the record time.
        assertEquals("content://com.umeng.soexample.fileprovider/files/1700000200000.mp4",
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
        assertTrue(new File(dir, "1700000200000.mp4").length() > 0);

        a.binding.exportAudioButton.performClick();
        // By the time the audio export is done, two toasts have been shown, and the latest one
        // names the MP3 path.
        Screen.waitFor(() -> ShadowToast.shownToastCount() == 2, 20000);
        assertEquals("已保存到" + dir + "/1700000200000.mp3", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "1700000200000.mp3").length() > 0);

        a.binding.showPathButton.performClick();
        // The path button reports the source WAV file, and its wording differs from the export
        // toast.
        assertEquals("已经保存到" + dir + "/1700000200000.wav", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordWhoseFileIsGoneNeitherPlaysNorShares() throws Exception {
        DubbingDetailsActivity a = open(1700000300000L, false);
        // The failed load leaves the duration at 00:00.
        assertTrue(Screen.describe(a).contains("00:00\n"));
        a.binding.playButton.performClick();
        // After the load fails, the presenter keeps no player, so play does nothing.
        assertNull(a.presenter.mediaPlayer);
        a.binding.exportVideoButton.performClick();
        // The only sign that the export gave up is a log line under the "cwd" tag that starts with
        // "ffmpeg error".
        Screen.waitFor(() -> ShadowLog.getLogsForTag("cwd").stream().anyMatch(l -> l.msg.startsWith("ffmpeg error")), 20000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(new File(a.getExternalFilesDir(""), "1700000300000.mp4").exists());
    }
}
