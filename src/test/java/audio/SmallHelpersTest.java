/*
 * Tests small helpers under Robolectric: Logger's two static flags, carrier code names, PCM
 * duration, URL decoding, TokenResult's text, and AppExecutors' threads. The logger test reads its
 * output back through ShadowLog and restores both flags in a finally block, because they are
 * static and shared with other tests.
 */
package audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import app.carrier.CarrierCodes;
import app.log.Logger;
import app.speech.net.RetrofitClient;
import auth.TokenResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    @Test
    public void loggerFlagsGateTheirOwnMethods() {
        try {
            Logger.setDebugEnabled(false);
            Logger.traceEnabled = true;
            // Suppressed, because debug logging is off.
            Logger.logInfoMessage("info while debug off");
            // Printed at INFO under WEBDID_DEBUG, because trace is on.
            Logger.logDebug("", "trace on", null);
            Logger.setDebugEnabled(true);
            Logger.traceEnabled = false;
            Logger.logWarning(null, "warn", null);
            // Suppressed, because trace is off.
            Logger.logDebugMessage("trace off");
        } finally {
            // The chained assignment resets both static flags to false.
            Logger.debugEnabled = Logger.traceEnabled = false;
        }
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("WEBDID")) {
                seen.add(item.type + "/" + item.tag + ":" + item.msg);
            }
        }
        assertEquals("[" + Log.INFO + "/WEBDID_DEBUG:trace on, " + Log.WARN + "/WEBDID:warn]", seen.toString());
    }

    @Test
    public void codesDurationsAndDecoding() throws Exception {
        assertEquals("CM CU CT XX", CarrierCodes.codeName(1) + " " + CarrierCodes.codeName(2) + " "
                + CarrierCodes.codeName(3) + " " + CarrierCodes.codeName(0));

        File pcm = File.createTempFile("tts", ".pcm");
        Files.write(pcm.toPath(), new byte[48000]);
        // 48000 bytes map to 1500 ms, a rate of 32 bytes per millisecond; a missing file gives 0.
        assertEquals(1500, AudioDurations.getDurationMillis(pcm.getPath()));
        assertEquals(0, AudioDurations.getDurationMillis(pcm.getPath() + ".missing"));
        pcm.delete();

        // An invalid escape stays as it is, a plus sign is kept rather than turned into a space,
        // and %41 becomes A.
        assertEquals("a%zz+bA", RetrofitClient.decodeUrl("a%zz+b%41"));
        // Escaped UTF-8 byte sequences decode to their characters.
        assertEquals("text=你好", RetrofitClient.decodeUrl("text=%E4%BD%A0%E5%A5%BD"));

        TokenResult result = new TokenResult();
        result.auth = "a1";
        result.abilityType = 2;
        String text = result.toString();
        // An unset mobile prints as empty quotes.
        assertTrue(text, text.contains("auth='a1'") && text.contains("abilityType=2") && text.contains("mobile=''"));
    }

    @Test
    public void executorsRunOffAndOnTheMainThread() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        FutureTask<String> task = new FutureTask<>(() -> Thread.currentThread().getName());
        executors.getBackgroundExecutor().execute(task);
        // Background threads are named fixed-1-Thread through fixed-3-Thread.
        assertTrue(task.get(5, TimeUnit.SECONDS).matches("fixed-[123]-Thread"));

        List<Thread> ran = new ArrayList<>();
        new AppExecutors.MainThreadExecutor().execute(() -> ran.add(Thread.currentThread()));
        // Posting goes through the main looper, so nothing runs until the looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
