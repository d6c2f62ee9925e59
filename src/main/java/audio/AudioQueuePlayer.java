/*
 * Plays queued raw PCM files one after another through a single streaming AudioTrack at 16 kHz,
 * mono, 16-bit. enqueue adds a path and, when nothing is playing, starts playNextFile on the
 * shared background executor. playNextFile streams one file in buffer-sized chunks, stops the
 * track, then calls itself for the next path until the queue is empty. stop sets stopRequested
 * only while a file is playing, which ends the read loop early.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class AudioQueuePlayer {
    public volatile boolean playing;
    public volatile boolean stopRequested;

    public AudioTrack audioTrack;
    public volatile LinkedList<String> pendingFiles = new LinkedList<>();
    public final int bufferSize;

    public Runnable playNext = new Runnable() {
        @Override
        public void run() {
            playNextFile();
        }
    };

    public AudioQueuePlayer() {
        int sampleRate = 16000;
        int channel = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int streamType = AudioManager.STREAM_MUSIC;
        // The minimum buffer size serves both as the track's buffer and as the read chunk size.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, audioFormat);
        audioTrack = new AudioTrack(streamType, sampleRate, channel, audioFormat,
                bufferSize, AudioTrack.MODE_STREAM);
    }

    public void enqueue(String path) {
        pendingFiles.add(path);
        // While playing, the running playNextFile chain picks up this path after the current file.
        if (playing) {
            return;
        }
        AppExecutors.getInstance().getBackgroundExecutor().execute(playNext);
    }

    public final void playNextFile() {
        if (pendingFiles.size() == 0) {
            return;
        }
        String path = pendingFiles.removeFirst();
        // A null or empty path is dropped and this call ends without advancing, so later paths
        // wait for the next enqueue.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        FileInputStream is = null;
        try {
            audioTrack.play();
            is = new FileInputStream(path);
            byte[] buffer = new byte[bufferSize];
            playing = true;
            while (true) {
                int read = is.read(buffer);
                // End of file.
                if (read == -1) {
                    break;
                }
                if (stopRequested) {
                    break;
                }
                // A negative write result is an error code and ends this file.
                if (audioTrack.write(buffer, 0, read) < 0) {
                    break;
                }
            }
        } catch (Exception e) {

        } finally {
            playing = false;
            // Clearing the flag limits a stop request to the file that was playing.
            stopRequested = false;
            stopTrack();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Chains to the next queued file on the same thread; returns once the queue is empty.
            playNextFile();
        }

    }

    /**
     * Ends the file being played after the current buffer; an idle player is left unflagged.
     */
    public void stop() {
        // Flags only a file in progress, so a stop while idle leaves no request behind.
        stopRequested = playing;
        stopTrack();
    }

    public void releaseTrack() {
        audioTrack.release();
    }

    public void stopTrack() {
        // Acts only on an initialized track not already stopped; flush discards audio written but
        // not yet played.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED &&
                audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            audioTrack.flush();
            audioTrack.stop();
        }
    }

}
