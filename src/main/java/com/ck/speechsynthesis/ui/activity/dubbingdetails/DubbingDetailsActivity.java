/*
 * Shows one saved dubbing: initData looks up the audio record by the "file_id" extra,
 * initObservers measures that file under the app's external files directory and fills in the
 * duration, the text and the progress-bar maximum, and initView asks the presenter to load it.
 * initView and every button handler read audioBean, so initData has to run before them. The play
 * button starts presenter playback along with a one-second Timer that advances the bar. The export
 * buttons convert the file through FfmpegConverter, and onDestroy releases the presenter and stops
 * the timer.
 */
package com.ck.speechsynthesis.ui.activity.dubbingdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.IAudioBean;
import com.ck.speechsynthesis.databinding.ActivityDubbingDetailsBinding;

import details.DubbingDetailsPresenter;

import audio.AudioDurations;
import audio.ConvertCallback;
import audio.FfmpegConverter;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import util.FileUtils;
import util.Logger;
import util.TimeUtils;

@SuppressLint("SetTextI18n")
public class DubbingDetailsActivity extends BaseActivity<ActivityDubbingDetailsBinding, Object, DubbingDetailsPresenter> {
    /**
     * Record for the id passed in the intent; set by initData and read by every handler that
     * builds a file path.
     */
    public IAudioBean audioBean;
    public int fileId;
    /**
     * Elapsed playback in milliseconds, advanced in 1000 ms steps by the timer and reset to 0 on
     * each play.
     */
    public int progress = 0;
    /**
     * Audio length in milliseconds; it is both the progress bar's maximum and the point where the
     * timer stops advancing.
     */
    public int totalDuration;
    /**
     * Only one timer is kept: startPlayback cancels the previous one before making a new one, and
     * onDestroy cancels the last one.
     */
    public Timer progressTimer;

    /**
     * Passes the id under "file_id", the same key initData reads; if the extra is missing,
     * initData falls back to 0.
     */
    public static void start(Context context, int fileId) {
        Intent intent = new Intent(context, DubbingDetailsActivity.class);
        intent.putExtra("file_id", fileId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubbing_details;
    }

    @Override
    public void initView() {
        presenter.load(audioBean.getFile_name());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initListener() {
        binding.playButton.setOnClickListener(this::startPlayback);
        binding.exportVideoButton.setOnClickListener(this::exportVideo);
        binding.exportAudioButton.setOnClickListener(this::exportAudio);
        binding.showPathButton.setOnClickListener(this::showSavedPath);
    }

    @Override
    public void initData() {
        fileId = getIntent().getIntExtra("file_id", 0);
        audioBean = presenter.getAudioBean(fileId);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initObservers() {
        long duration = AudioDurations.getDurationMillis(getExternalFilesDir("") + "/" + audioBean.getFile_name());
        String format_duration = TimeUtils.formatDuration(duration);

        // toIntExact throws ArithmeticException instead of wrapping when the duration exceeds
        // Integer.MAX_VALUE milliseconds, about 24.8 days.
        totalDuration = Math.toIntExact(duration);
        binding.durationView.setText(format_duration);
        binding.contentView.setText(audioBean.getText_content());
        binding.progressBar.setMax(totalDuration);
    }

    @Override
    public DubbingDetailsPresenter createPresenter() {
        return new DubbingDetailsPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        // Cancelling here stops pending ticks from touching the binding after the screen is gone.
        if (progressTimer != null) progressTimer.cancel();
    }

    private void startPlayback(View view) {
        binding.progressBar.setProgress(0);
        presenter.play();
        progress = 0;
        // Without this cancel, pressing play again would leave two timers, each adding 1000 every
        // second.
        if (progressTimer != null) progressTimer.cancel();
        // Advance the progress bar by one second every second until the full duration is reached
        (progressTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                // For a 3500 ms clip the ticks set 1000, 2000, 3000 and then 4000. After that the
                // check fails and later ticks do nothing, but the timer keeps running until it is
                // cancelled.
                if (progress < totalDuration) {
                    progress += 1000;
                    binding.progressBar.setProgress(progress);
                }
            }
        }, 1000, 1000);

    }

    private void exportVideo(View view) {
        // The output name comes from the record's creation time, so repeated exports use the same
        // .mp4 path. It is produced by convertToAac, and on success the path is shown and the file
        // is passed to FileUtils.shareFile.
        String filePath = getExternalFilesDir("") + "/" + audioBean.getFile_name();
        String saveFile = getExternalFilesDir("") + "/" + audioBean.getFile_create_time() + ".mp4";

        FfmpegConverter.getInstance().convertToAac(filePath, saveFile, new ConvertCallback() {
            @Override
            public void onStart() {
                Logger.log("cwd", "ffmpeg start");
            }

            @Override
            public void onError(String msg) {
                Logger.log("cwd", "ffmpeg error" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.log("cwd", "ffmpeg success");
                showError("已保存到" + saveFile);
                FileUtils.shareFile(DubbingDetailsActivity.this, new File(saveFile));
            }
        });
    }

    /**
     * Follows the same flow as exportVideo but uses convertToMp3 and writes to "<creation
     * time>.mp3"; success only shows the path and does not share the file.
     */
    private void exportAudio(View view) {
        String filePath = getExternalFilesDir("") + "/" + audioBean.getFile_name();
        String saveFile = getExternalFilesDir("") + "/" + audioBean.getFile_create_time() + ".mp3";

        FfmpegConverter.getInstance().convertToMp3(filePath, saveFile, new ConvertCallback() {
            @Override
            public void onStart() {
                Logger.log("cwd", "ffmpeg start");
            }

            @Override
            public void onError(String msg) {
                Logger.log("cwd", "ffmpeg error" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.log("cwd", "ffmpeg success");
                showError("已保存到" + saveFile);
            }
        });
    }

    /**
     * Shows the path of the source audio file itself, not of an exported copy.
     */
    private void showSavedPath(View view) {
        String filePath = getExternalFilesDir("") + "/" + audioBean.getFile_name();
        showError("已经保存到" + filePath);
    }
}
