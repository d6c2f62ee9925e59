/*
 * Derives a PCM file's duration in milliseconds from its byte length.
 */
package audio;

import java.io.File;

public class AudioDurations {

    // 16kHz 16bit 单声道 PCM，每秒 32000 字节
    public static long getDurationMillis(String pcm) {
        File file = new File(pcm);
        long second = file.length() / 32000;
        long remainder = file.length() % 32000;
        // 48000 bytes: 1000 + 500 = 1500 ms.
        return second * 1000 + Math.round(remainder / 32000.0d * 1000);
    }
}
