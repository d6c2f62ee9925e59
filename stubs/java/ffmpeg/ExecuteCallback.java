// Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica.mobileffmpeg, not served); see FfmpegRunner.
package ffmpeg;

public interface ExecuteCallback {
    /** returnCode is ffmpeg's exit code: 0 = success. */
    void onResult(long executionId, int returnCode);
}
