/*
 * Builds ffmpeg argument arrays that turn a PCM file into AAC or MP3, runs them through
 * FfmpegRunner and reports to a ConvertCallback. Each convert method deletes any existing output
 * file first. runCommand calls onStart, logs the arguments and maps the runner's return code to
 * onSuccess or onError; an exception thrown while starting the run is logged and sent to onError.
 */
package audio;

import com.blankj.utilcode.util.LogUtils;

import ffmpeg.ExecuteCallback;
import ffmpeg.FfmpegRunner;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.Arrays;

public class FfmpegConverter {
    public static FfmpegConverter instance;
    public ConvertCallback listener;

    /**
     * Double-checked creation: the synchronized block runs only while no instance exists yet.
     */
    public static FfmpegConverter getInstance() {
        if (instance == null) {
            synchronized (FfmpegConverter.class) {
                if (instance == null) {
                    instance = new FfmpegConverter();
                }
            }
        }
        return instance;
    }

    public final void runCommand(final String[] cmd, final ConvertCallback listener) {
        listener.onStart();
        LogUtils.i("FFMPEG",Arrays.toString(cmd));
        try {
            FfmpegRunner.execute(cmd, new ExecuteCallback() {
                @Override
                public void onResult(long executionId, int returnCode) {
                    // Return code 0 is success; any other code is reported as an error.
                    if (returnCode == 0) listener.onSuccess(); else listener.onError("ffmpeg return code " + returnCode);
                }
            });
        } catch (Exception e) {
            LogUtils.d(e);
            // Errors go to the listener argument, like the runner's results.
            if (listener != null) {
                listener.onError(e.toString());
            }
        }

    }

    /**
     * pcm is the input file path and aac the output path.
     */
    public void convertToAac(String pcm, String aac, ConvertCallback listener) {
        //删除已存在的输出文件
        FileUtils.delete(new File(aac));
        // -b:a 16k asks the AAC encoder for a bitrate of 16 kbit/s.
        String[] commond = new String[]{
                "-i", pcm,
                "-c:a", "aac",
                "-b:a", "16k",//码率(比特率)
                aac
        };
        runCommand(commond, listener);
    }

    public void convertToMp3(String pcm, String mp3, ConvertCallback listener) {
        // Besides this deletion the command passes -y, so ffmpeg overwrites without prompting; -f
        // mp3 forces the output format and libmp3lame encodes it.
        FileUtils.delete(new File(mp3));
        //指定格式化格式,libmp3lame mp3采用的众多编码器.
        String[] commond = new String[]{
                "-i", pcm,
                "-f", "mp3",
                "-acodec", "libmp3lame",
                "-y", mp3
        };
        runCommand(commond, listener);
    }

}
