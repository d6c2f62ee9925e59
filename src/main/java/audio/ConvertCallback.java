package audio;

/**
 * Receives ffmpeg conversion events. onProgress carries no values.
 */
public interface ConvertCallback {
    void onStart();

    void onProgress();

    void onError(String msg);

}
