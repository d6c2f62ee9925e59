package audio;

/**
 * Told when playback has finished.
 */
public interface PlayCallback {
    void onComplete();
}
