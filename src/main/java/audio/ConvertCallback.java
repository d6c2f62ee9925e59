package audio;

/**
 * Receives ffmpeg conversion events. onSuccess carries no values.
 */
public interface ConvertCallback {
    void onStart();

    void onSuccess();

    void onError(String msg);

}
