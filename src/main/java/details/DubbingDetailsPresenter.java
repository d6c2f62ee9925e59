package details;

import android.content.Context;
import android.media.MediaPlayer;

import app.dialog.MessageView;
import app.dialog.WeakViewHolder;

import com.ck.speechsynthesis.bean.IAudioBean;

import db.AudioDatabase;

import java.io.IOException;

/**
 * Plays one saved record from the app's external files directory and reads its Room row.
 */
public class DubbingDetailsPresenter extends WeakViewHolder<MessageView> {
    public final Context context;
    public MediaPlayer mediaPlayer;

    public DubbingDetailsPresenter(Context context) {
        this.context = context;
    }

    /**
     * Runs the DAO query on the calling thread; the activity calls it from initData.
     */
    public IAudioBean getAudioBean(int id) {
        return AudioDatabase.getInstance().audioDao().getAudioBeanById(id);
    }

    /**
     * Prepares the player on the file saved under the record's name. If the file cannot be
     * opened, there is no player and play() does nothing.
     */
    public void load(String fileName) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context.getExternalFilesDir("") + "/" + fileName);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Plays from the start each time, as the activity resets its progress bar to 0.
     */
    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
