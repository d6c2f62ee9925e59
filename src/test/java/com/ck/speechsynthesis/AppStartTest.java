package com.ck.speechsynthesis;

import static org.junit.Assert.assertTrue;

import com.ck.speechsynthesis.ui.activity.launcher.LauncherActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServers;

/**
 * The start: the manifest's application, then its launcher activity, as Android starts them, with the
 * stand-in servers up. Prints what is on screen; with -Dapp.start=true also writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstLaunchShowsThePrivacyDialog() throws Exception {
        StubServers.start();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screen.waitFor(() -> true, 0);
        String screen = Screen.describe(activity);
        System.out.println(screen);
        if (Boolean.getBoolean("app.start")) {
            Screen.png(activity, new File("target/screen.png"));
        }
        assertTrue(screen, activity.privacyDialog != null && screen.contains("[dialog]") && screen.contains("同意"));
    }
}
