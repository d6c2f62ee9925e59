/*
 * Exercises the dubbing tab of the main screen after a launcher run, against stub backend and TTS
 * servers. It covers composing text, synthesizing, the saved WAV and its database record, playback
 * progress, export, audio settings and the checks that run before any TTS request. Each test calls
 * open, which resets the stubs, optionally logs in and waits for the fragment; close tears the
 * activity down afterwards. Synthesis submits a task, polls it every 3 s until an audio address
 * comes back, then downloads the file and writes a record. Results are read back through the
 * fragment's binding and presenter, the database and the stubs' request log.
 */
package com.ck.speechsynthesis.ui.fragment.dubbing;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.ck.speechsynthesis.IApplication;
import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.IAudioBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.ui.activity.launcher.LauncherActivity;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.AudioSetDialog;
import app.dialog2.FunctionPayDialog;
import app.dialog2.LoadingDialog;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;
import db.AudioDatabase;
import permission.Permission;
import session.UserSession;
import stubs.server.StubServers;

/** The dubbing tab after a later launch (launcher, then main), against the backend and TTS stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DubbingFragmentTest {
    /**
     * Submitting a task and polling it both hit this path, so its request count covers both.
     */
    static final String TTS = "/rest/v1/tts/async";
    ActivityController<MainActivity> controller;
    MainActivity main;
    DubbingFragment f;

    /** Idles the main looper on Robolectric's clock, 100 ms a step, while the app's threads work. */
    static void tick(BooleanSupplier c) throws InterruptedException {
        // Each pass moves the looper 100 ms of virtual time and sleeps 50 ms of real time so
        // background threads can progress; 600 passes allow about 60 s virtual and 30 s real
        // before the final assert fails.
        for (int i = 0; i < 600 && !c.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(c.getAsBoolean());
    }

    /** Phone code login at the backend, free uses spent as saved downloads spend them; the session stored. */
    static void login(int spend) {
        // Uses the app's own API client so the stub backend sees the same requests the app sends;
        // the code is read back from the stub after sendCode.
        ApiRepository api = new ApiRepository(RetrofitClient.getApiService());
        api.sendCode(1, "13800138000").blockingFirst();
        LoginBean bean = api.loginWithCode("13800138000", StubServers.lastCode()).blockingFirst();
        // Each getVipTimes call spends one free use; with the three an account starts with,
        // login(3) leaves the count at 0.
        for (int i = 0; i < spend; i++) api.getVipTimes(1, bean.getData().getToken()).blockingFirst();
        UserSession.getInstance().saveLoginInfo(GsonUtils.toJson(bean));
    }

    void open(boolean login) throws Exception {
        StubServers.start();
        // Reset clears request counts, codes and bodies left by earlier tests, so counts such as
        // requests(TTS) start from zero.
        StubServers.reset();
        MMKV.defaultMMKV().encode("app_first_action", true);
        // Logging in before the launcher runs lets the launcher and the main screen start with the
        // session present.
        if (login) login(0);
        LauncherActivity l = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts main by intent only after its own work; that same intent then builds
        // MainActivity.
        tick(() -> shadowOf(l).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(l).getNextStartedActivity()).setup();
        main = controller.get();
        // f0 is the tag of the first page's fragment, so the lookup repeats until the pager has
        // added it.
        tick(() -> (f = (DubbingFragment) main.getSupportFragmentManager().findFragmentByTag("f0")) != null);
        // When logged in, waits until the remaining count is shown and a TTS token is stored, both
        // filled by background requests; when logged out, the condition is true at once.
        tick(() -> !login || f.binding.tvRemainingTimes.length() > 0 && !MMKV.defaultMMKV().decodeString("aliyun_token").isEmpty());
    }

    @After
    public void close() {
        // Tests that destroy the activity themselves set controller to null, so it is not torn
        // down twice.
        if (controller != null) controller.pause().stop().destroy();
    }

    void synthesize(String text) throws Exception {
        // Read permission is granted first so the click passes its permission gate; the player
        // layout shows only after the audio has downloaded.
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        f.binding.etContent.setText(text);
        f.binding.btnSynthesize.performClick();
        tick(() -> f.binding.layoutPlayer.getVisibility() == View.VISIBLE);
    }

    <T> T dialog(Class<T> type) {
        // The dialogs are platform fragments, so the platform fragment manager is searched; null
        // means the dialog is not, or no longer, added.
        for (android.app.Fragment d : main.getFragmentManager().getFragments()) if (type.isInstance(d)) return type.cast(d);
        return null;
    }

    /** The saved record's file name, volume, speed, pitch, text and create time. */
    static String record(String fileName) {
        try (Cursor c = AudioDatabase.getInstance().query("SELECT file_name, font_name, volume, speed_level, pitch_level,"
                + " text_content, file_create_time FROM IAudioBean WHERE file_name = ?", new Object[]{fileName})) {
            assertTrue(c.moveToFirst());
            StringBuilder s = new StringBuilder();
            // Joins the seven columns with "|" so a whole row compares as one string; a null
            // column appears as "null".
            for (int i = 0; i < 7; i++) s.append(i == 0 ? "" : "|").append(c.getString(i));
            return s.toString();
        }
    }

    @Test
    public void composeCountsInsertsBreakClearsAndShowsVoiceAndCount() throws Exception {
        open(true);
        assertEquals("艾琪", f.binding.tvVoiceName.getText().toString());
        assertEquals("普通话 温柔女声", f.binding.tvVoiceSynopsis.getText().toString());
        assertEquals("3", f.binding.tvRemainingTimes.getText().toString());
        f.binding.etContent.setText("你好");
        // Inserting a break after two characters gives 2 + 8 = 10 characters; the cursor lands
        // after the tag at 10, and the counter includes the tag's characters.
        Screen.click(main, "插入停顿");
        assertEquals("你好<break/>", f.binding.etContent.getText().toString());
        assertEquals(10, f.binding.etContent.getSelectionStart());
        assertEquals("10", f.binding.tvTextLength.getText().toString());
        Screen.click(main, "清空");
        assertEquals("", f.binding.etContent.getText().toString());
        assertEquals("0", f.binding.tvTextLength.getText().toString());
    }

    @Test
    public void textPastedPastTheCapLosesTheTailOfThePasteAndSaysSo() throws Exception {
        open(false);
        f.binding.etContent.setText(new String(new char[4990]).replace('\0', 'a'));
        // 4990 characters plus a 20-character paste would make 5010, so only the paste's first 10
        // characters are kept. The text stays at 5000, "ABCDEFGHIJ" is dropped, and the 'a' after
        // the insertion point remains.
        f.binding.etContent.getText().insert(100, "0123456789ABCDEFGHIJ");
        String text = f.binding.etContent.getText().toString();
        assertEquals(5000, text.length());
        assertEquals("a0123456789a", text.substring(99, 111));
        assertEquals("5000", f.binding.tvTextLength.getText().toString());
        assertEquals("文案最大限制为5000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void synthesizeSavesThePlaysWithProgressAndReplays() throws Exception {
        open(true);
        AtomicLong played = new AtomicLong();
        // Sums the bytes written to every AudioTrack, so playback, including a replay, can be
        // measured against the file length.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        synthesize("今天天气很好，我们一起去公园散步吧。");
        IAudioBean bean = f.presenter.audioBean;
        File audio = new File(main.getExternalFilesDir(""), bean.getFile_name());
        // The file is named by its create time plus ".wav"; the record stores the default 50/50/50
        // settings with the text and that time.
        assertEquals(bean.getFile_create_time() + ".wav", audio.getName());
        assertEquals(audio.getName() + "|艾琪|50|50|50|今天天气很好，我们一起去公园散步吧。|" + bean.getFile_create_time(), record(audio.getName()));
        // At 32 bytes per millisecond (16-bit mono at 16 kHz, as the file test writes), the
        // duration in ms is the length divided by 32; the 2 ms tolerance absorbs the header bytes.
        assertEquals(audio.length() / 32.0, f.totalDuration, 2);
        assertTrue(StubServers.requests(TTS) >= 2);
        // A successful synthesis spends one free use, so the count goes from 3 to 2.
        tick(() -> f.binding.tvRemainingTimes.getText().toString().equals("2"));
        // Waits until the whole file has played and the bar has moved at least 500 ms.
        tick(() -> played.get() >= audio.length() && f.binding.seekProgress.getProgress() >= 500);
        Screen.click(main, "重播");
        assertEquals(0, f.progress);
        Thread.sleep(1200);
        // one ticker from 0: at most two 500 ms steps so far
        assertTrue(f.progress <= 1000);
        // The replay plays the file a second time and the progress reaches the total duration.
        tick(() -> played.get() >= 2 * audio.length() && f.progress >= f.totalDuration);
        // a second, shorter synthesis: its bar starts again from 0 and runs to its own end
        f.binding.etContent.setText("你好");
        f.binding.btnSynthesize.performClick();
        // The presenter's bean changes once the second synthesis has been downloaded.
        tick(() -> f.presenter.audioBean != bean);
        File second = new File(main.getExternalFilesDir(""), f.presenter.audioBean.getFile_name());
        tick(() -> played.get() >= 2 * audio.length() + second.length());
        tick(() -> f.progress > 0 && f.binding.seekProgress.getProgress() == f.binding.seekProgress.getMax());
        // The bar's max is reset to the shorter file's duration, again its length / 32 ms.
        assertEquals(second.length() / 32.0, f.binding.seekProgress.getMax(), 2);
        // leaving the screen ends the tip timer: nothing of it runs on the gone screen
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread after destroy are collected rather than crashing the run; the
        // previous handler is restored in finally, so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            controller.pause().stop().destroy();
            controller = null;
            // 3.5 s of real time lets any remaining timer callback fire before the list is
            // checked.
            Thread.sleep(3500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void failedDownloadsAreSaidAndCloseTheLoadingDialog() throws Exception {
        open(false);
        // the audio address answers 404
        (f.presenter.dialog = new LoadingDialog()).show(main.getFragmentManager(), "");
        // The download answers asynchronously, so the test waits for the toast, whose text carries
        // the HTTP 404 status.
        f.presenter.downloadAudio("https://nls-gateway.cn-shanghai.aliyuncs.com/audio/missing.wav");
        Screen.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertNull(dialog(LoadingDialog.class));
        // the connection breaks off while the file is written
        (f.presenter.dialog = new LoadingDialog()).show(main.getFragmentManager(), "");
        // Runs the pending fragment transaction so the dialog is added before the failure
        // dismisses it.
        ShadowLooper.idleMainLooper();
        // A stream whose first read throws makes the file write fail immediately.
        f.presenter.saveAudioFile(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        }, new File(main.getExternalFilesDir(""), "1.wav").getPath(), "1.wav", 1);
        // The failure is reported through the main looper, so it is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("下载文件失败", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(LoadingDialog.class));
    }

    @Test
    public void exportMakesAnMp4NamedByTheCreateTimeAndOpensIt() throws Exception {
        // FileProvider keeps the roots it first read (an earlier test's files dir) in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        open(true);
        synthesize("你好，世界");
        Screen.click(main, "导出");
        // Export finishes in the background and then starts a viewer for the file, so the test
        // waits for that intent.
        tick(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        File mp4 = new File(main.getExternalFilesDir(""), f.presenter.audioBean.getFile_create_time() + ".mp4");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        assertTrue(open.getData().toString().endsWith("/" + mp4.getName()));
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type, which shows the export is an MP4
        // container.
        assertEquals("ftyp", new String(Files.readAllBytes(mp4.toPath()), 4, 4));
    }

    @Test
    public void audioSettingsGoIntoTheTtsRequestAndTheRecord() throws Exception {
        open(true);
        Screen.click(main, "设置");
        AudioSetDialog d = dialog(AudioSetDialog.class);
        // Slider values 80, 30 and 60 reach the request as volume 80, speech rate -200 and pitch
        // rate 100, while the record keeps the raw 80, 30 and 60.
        d.binding.seekVolume.setProgress(80);
        d.binding.seekSpeed.setProgress(30);
        d.binding.seekPitch.setProgress(60);
        Screen.click(main, "确定");
        synthesize("你好");
        String sent = StubServers.lastBody(TTS);
        assertTrue(sent, sent.contains("\"volume\":\"80\",\"speech_rate\":\"-200\",\"pitch_rate\":\"100\""));
        assertTrue(record(f.presenter.audioBean.getFile_name()).contains("|80|30|60|"));
    }

    @Test
    public void gatesRunInOrderPermissionNetworkLoginCount() throws Exception {
        open(false);
        f.binding.etContent.setText("你好");
        // The gates are passed one at a time: permission, network, login, then remaining count.
        // Each failing gate stops the click before the next is checked.
        Screen.click(main, "开始合成");
        // The permission helper adds a fragment tagged permission_request; answering it with a
        // denial produces the toast.
        main.getSupportFragmentManager().findFragmentByTag("permission_request")
                .onRequestPermissionsResult(1, Permission.Group.READ_EXTERNAL_STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获取权限", ShadowToast.getTextOfLatestToast());
        // Clears started intents so the network gate can be shown to start no login screen.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Screen.click(main, "开始合成");
        assertEquals("网络出现问题了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);
        Screen.click(main, "开始合成");
        // With permission and network in place but no session, the click opens WeChat login.
        assertEquals(WxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login(3);
        // Pausing and resuming makes the fragment reload the count, now 0 after three uses were
        // spent.
        controller.pause().resume();
        tick(() -> f.binding.tvRemainingTimes.getText().toString().equals("0"));
        Screen.click(main, "开始合成");
        assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(FunctionPayDialog.class).getDialog().isShowing());
        // At a count of 0 the pay dialog shows and no TTS request is sent.
        assertEquals(0, StubServers.requests(TTS));
    }

    @Test
    public void pollsEvery3sUntilTheAudioAddressArrives() throws Exception {
        open(true);
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Forty copies of an 18-character sentence, 720 characters in all.
        f.binding.etContent.setText(new String(new char[40]).replace("\0", "今天天气很好，我们一起去公园散步吧。"));
        Handler handler = IApplication.getHandler();
        Screen.click(main, "开始合成");
        // Waits until the first poll is scheduled on the app handler; the count at that moment
        // includes only the submission.
        Screen.waitFor(() -> handler.hasCallbacks(f.pollRunnable), 10000);
        int submitted = StubServers.requests(TTS);
        // 2999 ms is 1 ms short of the 3 s delay, so no poll is sent yet; the next 1 ms fires it.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertEquals(submitted, StubServers.requests(TTS));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // the task is still being synthesized: the poll answers without an address and is asked again 3 s on
        Screen.waitFor(() -> handler.hasCallbacks(f.pollRunnable), 10000);
        assertEquals(submitted + 1, StubServers.requests(TTS));
        tick(() -> f.binding.layoutPlayer.getVisibility() == View.VISIBLE);
        // The submission plus at least two polls.
        assertTrue(StubServers.requests(TTS) >= 3);
    }

    @Test
    public void ttsErrorCodesEndTheTaskWithoutPolling() throws Exception {
        open(true);
        // Replacing the stored token makes the TTS stub reject the submission.
        MMKV.defaultMMKV().encode("aliyun_token", "expired");
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        f.binding.etContent.setText("你好");
        Screen.click(main, "开始合成");
        // 40000001 (authentication failed): said, and no loading dialog is left waiting for it
        Screen.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("身份认证失败", ShadowToast.getTextOfLatestToast());
        // 4 s exceeds one 3 s poll interval, yet the count stays at 1, so no poll was scheduled
        // after the error.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, StubServers.requests(TTS));
        assertNull(dialog(LoadingDialog.class));
        // An error code without a message of its own is shown as 未知错误 and also leaves no poll
        // scheduled.
        f.showTtsInfo(GsonUtils.fromJson("{\"status\":400,\"error_code\":40000010}", AliyunTTSInfoBean.class));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertFalse(IApplication.getHandler().hasCallbacks(f.pollRunnable));
    }
}
