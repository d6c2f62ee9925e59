/*
 * Drives TestActivity's three buttons end to end, using the external espeak-ng and ffprobe tools
 * and the servers from StubServers, which are reset before the activity starts.
 */
package com.ck.speechsynthesis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import permission.Permission;
import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void buttonsConvertAWavRequestPermissionsAndFetchTheSpeechConfig() throws Exception {
        StubServers.start();
        StubServers.reset();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        File dir = activity.getExternalFilesDir("");
        File wav = new File(dir, "1658977047014.wav"), mp4 = new File(dir, "1658977047014.mp4");
        // espeak-ng must be on the PATH to produce the input WAV.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-v", "cmn", "-w", wav.getPath(), "测试").start().waitFor());

        Screen.click(activity, "FFmpeg转换");
        // The conversion counts as done once no thread named ffmpeg- remains; the wait lasts up to
        // 20 s.
        Screen.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("ffmpeg-")), 20000);
        assertTrue(mp4.length() > 0);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", mp4.getPath()).start();
        // ffprobe's output for the converted file must be exactly aac.
        assertEquals("aac", new String(probe.getInputStream().readAllBytes()).trim());

        Screen.click(activity, "申请权限");
        assertEquals(Arrays.asList(Permission.Group.REQUIRED),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        Screen.click(activity, "请求接口");
        // The API button must cause exactly one request for the speech config file.
        Screen.waitFor(() -> StubServers.requests("/speechsynthesis/speechsynthesis_config.json") == 1, 10000);
    }
}
