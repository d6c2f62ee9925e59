/*
 * Checks the saved-files tab. The record helper writes a silent WAV into the external files dir
 * plus a matching database row, as a synthesis would, and returns the row's id. The test adds two
 * records and switches to the second tab. It then checks that newer records list first, that the
 * swipe menu's delete removes a row from both the list and the database, and that tapping a row
 * opens the details screen with that record's id.
 */
package com.ck.speechsynthesis.ui.fragment.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.Screen;
import com.ck.speechsynthesis.bean.IAudioBean;
import com.ck.speechsynthesis.ui.activity.dubbingdetails.DubbingDetailsActivity;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import db.AudioDatabase;

@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /** Saves a record as the app does (a silent 16 kHz mono 16-bit WAV named by its time, and its Room row); its id. */
    public static int record(Context c, String text, long time, int ms) throws Exception {
        // 16-bit mono at 16 kHz is 32000 bytes a second, or 32 per ms, after a 44-byte header;
        // 1500 ms gives 48000 data bytes and a 48044-byte file.
        ByteBuffer b = ByteBuffer.allocate(44 + ms * 32).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file size less 8, that is 36 plus the data. The 16-byte PCM fmt
        // chunk follows: format 1, one channel, 16000 Hz, 32000 bytes/s, 2-byte frames and 16
        // bits.
        b.put("RIFF".getBytes()).putInt(36 + ms * 32).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(ms * 32);
        Files.write(new File(c.getExternalFilesDir(""), time + ".wav").toPath(), b.array());
        AudioDatabase.getInstance().audioDao().insert(new IAudioBean(time + ".wav", "艾琪", "50", "0", "0", text, time));
        // The new row's id is read as the largest id, which relies on ids growing with each
        // insert.
        try (Cursor k = AudioDatabase.getInstance().query("SELECT max(id) FROM IAudioBean", null)) {
            k.moveToFirst();
            return k.getInt(0);
        }
    }

    @Test
    public void listsNewestFirstDeletesBySwipeMenuAndOpensDetails() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int first = record(main.get(), "第一条", 1700000000000L, 1500);
        int second = record(main.get(), "第二条", 1700000100000L, 1500);
        // Tab 1 loads the file list, fragment tag f1, asynchronously, hence the wait.
        main.get().binding.tabLayout.getTabAt(1).select();
        Screen.waitFor(() -> Screen.describe(main.get()).contains("第一条"), 5000);
        FileFragment f = (FileFragment) main.get().getSupportFragmentManager().findFragmentByTag("f1");
        String screen = Screen.describe(main.get());
        // The record with the later time must be listed above the earlier one.
        assertTrue(screen, screen.indexOf("第二条") < screen.indexOf("第一条"));

        // the row's 删除 opens the swipe menu; its button is tapped where the list draws it
        View row = f.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_delete).performClick();
        // The tap lands 5 px inside the right edge at mid height, where the opened menu draws its
        // button; the down and up events 50 ms apart form a tap.
        int x = row.getRight() - 5, y = row.getTop() + row.getHeight() / 2;
        f.mBinding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        f.mBinding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Screen.waitFor(() -> !Screen.describe(main.get()).contains("第二条"), 5000);
        assertNull(AudioDatabase.getInstance().audioDao().getAudioBeanById(second));

        // After the delete, the first row is the older record, so its id is the file_id passed.
        f.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DubbingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getIntExtra("file_id", 0));
        main.pause().stop().destroy();
    }
}
