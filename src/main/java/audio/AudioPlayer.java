package audio;

/**
 * A player that reports the end of playback to its PlayCallback.
 */
public class AudioPlayer {
    public final PlayCallback callback;

    public AudioPlayer(PlayCallback callback) {
        this.callback = callback;
    }
}
