// Stand-in for mobile-ffmpeg's FFmpeg.executeAsync (com.arthenica.mobileffmpeg, native code, not
// served): hands exactly the same arguments to the system's ffmpeg binary on a background thread and
// reports its exit code there.
package ffmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class FfmpegRunner {
    private static final AtomicLong lastId = new AtomicLong();

    public static long execute(final String[] arguments, final ExecuteCallback callback) {
        final long id = lastId.incrementAndGet();
        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        new Thread(() -> callback.onResult(id, run(command)), "ffmpeg-" + id).start();
        return id;
    }

    static int run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("/dev/null"))).start();
            // ffmpeg reads keys from stdin; closing it keeps a run from waiting on input.
            process.getOutputStream().close();
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }
}
