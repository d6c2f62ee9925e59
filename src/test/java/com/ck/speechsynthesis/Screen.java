package com.ck.speechsynthesis;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;
import com.blankj.utilcode.util.GsonUtils;
import session.UserSession;
import stubs.server.StubServers;

/** What the tests and the start read off the screen, and how they wait for the app's threads. */
public final class Screen {

    /** Idles the main looper until the condition holds (network, ffmpeg and Room run on other threads). */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity's name, then the visible texts of its window and of each dialog shown on it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append("[dialog]\n");
                texts(d.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /** Logs in with phone and code through the backend stand-in; saves the session as the login screen does. */
    public static void loginByPhone(String phone) {
        ApiRepository api = new ApiRepository(RetrofitClient.getApiService());
        api.sendCode(1, phone).blockingFirst();
        UserSession.getInstance().saveLoginInfo(GsonUtils.toJson(api.loginWithCode(phone, StubServers.lastCode()).blockingFirst()));
    }

    /** Clicks the first visible view, in the activity or a dialog, whose text is the given one. */
    public static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = find(d.getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View w = d.getWindow().getDecorView();
            if (!d.isShowing() || w.getWidth() == 0) continue;
            canvas.save();
            canvas.translate((bitmap.getWidth() - w.getWidth()) / 2f, (bitmap.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
