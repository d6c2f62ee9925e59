/*
 * Lets the user type up to 5000 characters, have them synthesized into speech, then play the audio
 * back with a progress bar or export it. A submit click runs a permission check, then network,
 * login, VIP and remaining-count checks, before the presenter is asked to speak the text. A
 * successful TTS reply stores a task id and request id in MMKV and schedules pollRunnable.
 * showTestResult reposts that poll every 3 s until an audio address appears, then asks the
 * presenter to download it. onAudioSaved sets up playback, and two Timers (progress and tip) are
 * shared between the click handlers and the lifecycle methods, which cancel them.
 */
package com.ck.speechsynthesis.ui.fragment.dubbing;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.RequiresApi;

import session.UserSession;

import com.ck.speechsynthesis.IApplication;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseFragment;
import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.VipTimesBean;
import com.ck.speechsynthesis.databinding.FragmentDubbingBinding;
import com.ck.speechsynthesis.ui.activity.alldubbingtypes.AllDTypeActivity;
import com.ck.speechsynthesis.ui.activity.dubbingexample.DubbingExampleActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;
import com.tencent.mmkv.MMKV;

import permission.Permission;
import permission.PermissionRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog2.AudioSetDialog;
import app.dialog2.FunctionPayDialog;
import app.dialog2.FunctionDisplayDialog;

import app.speech.SpeechPresenter;
import app.speech.SpeechView;

import util.DelayedTasks;
import util.Logger;
import util.NetworkUtils;
import util.TimeUtils;

import audio.AudioDurations;

@SuppressLint("SetTextI18n")
public class DubbingFragment extends BaseFragment<FragmentDubbingBinding, SpeechView, SpeechPresenter>
        implements SpeechView {

    /**
     * Playback position in milliseconds, advanced by 500 on each progress tick and reset to 0 on
     * every new play or replay.
     */
    public int progress = 0;
    /**
     * Length of the last saved audio in milliseconds; the progress ticks stop once progress
     * reaches it.
     */
    public int totalDuration;
    /**
     * While true, the voice selector opens on click; the click clears it and onResume sets it
     * again, so the selector opens at most once per resume.
     */
    public boolean firstVisit = true;
    public Timer progressTimer;
    public Timer tipTimer;
    /**
     * Kept as one instance so the same Runnable can be posted for each poll and also removed in
     * onDestroyView.
     */
    public final Runnable pollRunnable = this::queryTaskStatus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dubbing;
    }

    /**
     * Called after a new audio file is ready, so the player and export button become visible with
     * the bar back at the start.
     */
    private void resetProgressViews() {
        binding.seekProgress.setProgress(0);
        binding.layoutPlayer.setVisibility(View.VISIBLE);
        binding.btnExport.setVisibility(View.VISIBLE);
    }

    private void onVoiceSelectClick(View view) {
        if (firstVisit) {
            AllDTypeActivity.start(getContext());
            firstVisit = false;
        }
    }

    /**
     * Hides the player and export button and stops presenter playback as well as emptying the
     * text.
     */
    private void onClearClick(View view) {
        binding.etContent.setText("");
        binding.layoutPlayer.setVisibility(View.GONE);
        binding.btnExport.setVisibility(View.GONE);
        presenter.stop();
    }

    /**
     * Appends the tag at the end of the text whatever the cursor position, then moves the cursor
     * after it.
     */
    private void insertBreakTag(View view) {
        String text = binding.etContent.getText().append("<break/>").toString();
        binding.etContent.setText(text);
        binding.etContent.setSelection(text.length());
    }

    @Override
    public void initListener() {
        binding.layoutVoiceSelect.setOnClickListener(this::onVoiceSelectClick);
        binding.btnClear.setOnClickListener(this::onClearClick);
        binding.btnInsertBreak.setOnClickListener(this::insertBreakTag);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            public int start, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers where the latest change started and how many characters it inserted;
                // afterTextChanged needs both to trim the overflow.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvTextLength.setText(String.valueOf(s.length()));
                // Only the overflowing part of the latest insertion is removed. For example,
                // pasting 20 characters at offset 10 into 4990 gives 5010, so extra is 10 and
                // deleteStart is 10 + (20 - 10) = 20; characters 20 to 29, the last 10 pasted, are
                // removed.
                if (s.length() > 5000) {
                    int extra = s.length() - 5000;
                    int deleteStart = start + (count - extra);
                    // The delete triggers this watcher again; at exactly 5000 characters nothing
                    // more is removed and the counter shows 5000.
                    s.delete(deleteStart, deleteStart + extra);
                    showError("文案最大限制为5000");
                }
            }
        });

        binding.btnAudioSettings.setOnClickListener(this::showAudioSettingsDialog);
        binding.btnExample.setOnClickListener(this::openDubbingExample);
        binding.btnSynthesize.setOnClickListener(this::onSubmitClick);
        binding.btnReplay.setOnClickListener(this::startProgressTimer);
        binding.btnExport.setOnClickListener(this::onExportClick);
        // Consume clicks on this view without any action
        binding.layoutMask.setOnClickListener(DubbingFragment::onNoOpClick);
    }

    public static void onNoOpClick(View v) {
        // intentionally empty
    }

    private void showAudioSettingsDialog(View view) {
        new AudioSetDialog().show(requireActivity().getFragmentManager(), "");
    }

    private void openDubbingExample(View view) {
        DubbingExampleActivity.start(getContext());
    }

    private void onSubmitClick(View view) {
        String text = binding.etContent.getText().toString();
        PermissionRequest
                .with(getContext()).permission(Permission.Group.READ_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> onPermissionResult(text, permissions, allGranted));
    }

    /**
     * Each failed check shows its own error and stops there, in this order: permission, network,
     * login. The remaining count is read from the on-screen text, so it is only as current as the
     * last showVipTimes.
     */
    private void onPermissionResult(String text, List permissions, boolean allGranted) {
        if (allGranted) {
            if (NetworkUtils.getInstance().isNetworkAvailable(getContext())) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    WxLoginActivity.start(getContext());
                    return;
                }

                if (!UserSession.getInstance().isVip()) {
                    // not VIP
                    if (binding.tvRemainingTimes.getText().toString().equals("0")) {
                        showError("免费次数已用完");
                        FunctionPayDialog payDlg = new FunctionPayDialog();
                        payDlg.show(requireActivity().getFragmentManager(), "");
                        payDlg.setOnDismissListener(this::onDialogDismissed);
                    } else {
                        presenter.speakLongText(text);
                        // The submitted text is stored under default_text only when synthesis is
                        // actually requested.
                        MMKV.defaultMMKV().encode("default_text", text);
                    }
                    return;
                }

                // VIP
                if (binding.tvRemainingTimes.getText().toString().equals("0")) {
                    showError("今日次数已经用完");
                } else {
                    presenter.speakLongText(text);
                    MMKV.defaultMMKV().encode("default_text", text);
                }
            } else {
                showError("网络出现问题了");
            }
        } else {
            showError("未获取权限");
        }
    }

    /**
     * Refreshes the count and the user state after the pay dialog closes, so a purchase made there
     * shows up without a restart.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        presenter.loadVipTimes(0);
        presenter.refreshUserInfo();
    }

    /**
     * Replay restarts the presenter's playback and progress at 0. It then advances 500 every 500 ms
     * until totalDuration is reached.
     */
    private void startProgressTimer(View view) {
        presenter.replay();
        progress = 0;
        // Cancels any earlier ticker so two timers never advance progress at the same time. With
        // totalDuration 1800 the bar goes to 500, 1000, 1500 and 2000, then the ticks stop
        // changing it.
        if (progressTimer != null) progressTimer.cancel();
        (progressTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < totalDuration) {
                    progress += 500;
                    binding.seekProgress.setProgress(progress);
                }
            }
        }, 500, 500);
    }

    private void onExportClick(View view) {
        presenter.convertToMp4(requireActivity());
    }

    @Override
    public void initData() {
        // A user who is not logged in has no count to load; onResume still requests one.
        if (UserSession.getInstance().isLoggedIn()) presenter.loadVipTimes(0);
    }

    @Override
    public void initView() {
        binding.tvVoiceName.setText("" + MMKV.defaultMMKV().decodeString("font_name_cn"));
        binding.tvVoiceSynopsis.setText("" + MMKV.defaultMMKV().decodeString("font_synopsis"));
        binding.tvMaxLength.setText("/5000");
        new FunctionDisplayDialog().show(requireActivity().getFragmentManager(), "");
    }

    @Override
    public void showRequestError(String reason) {
        showError(reason);
    }

    @Override
    public void showVipTimes(VipTimesBean vipTimesBean) {
        // Only code 200 carries a count. At 0 the tip is shown and left visible. Code 10001 only
        // triggers a user-info refresh and leaves the displayed count unchanged.
        if (vipTimesBean.getCode() == 200) {
            int vipTimes = vipTimesBean.getData().getVip_times();
            binding.tvRemainingTimes.setText("" + vipTimes);
            if (vipTimesBean.getData().getVip_times() == 0) binding.tvTip.setVisibility(View.VISIBLE);
        } else if (vipTimesBean.getCode() == 10001) {
            presenter.refreshUserInfo();
        }
    }

    @Override
    public SpeechPresenter createPresenter() {
        return new SpeechPresenter(getActivity());
    }

    @Override
    public void showTtsInfo(AliyunTTSInfoBean aliyunTTSInfoBean) {
        // The ids are stored in MMKV rather than in fields, and queryTaskStatus reads them back
        // when the delayed poll runs 3 s later.
        if (aliyunTTSInfoBean.getError_code() == 20000000) {
            MMKV.defaultMMKV().encode("task_id", aliyunTTSInfoBean.getData().getTask_id());
            MMKV.defaultMMKV().encode("request_id", aliyunTTSInfoBean.getRequest_id());
            DelayedTasks.postDelayed(pollRunnable, 3000);
        } else if (aliyunTTSInfoBean.getError_code() == 40000001) {
            Logger.log("身份认证失败");
            showRequestError("身份认证失败");
        } else {
            showRequestError("未知错误");
        }
    }

    private void queryTaskStatus() {
        String taskId = MMKV.defaultMMKV().decodeString("task_id");
        String requestId = MMKV.defaultMMKV().decodeString("request_id");
        presenter.queryTtsTask(taskId, requestId);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.tvVoiceName.setText("" + MMKV.defaultMMKV().decodeString("font_name_cn"));
        binding.tvVoiceSynopsis.setText("" + MMKV.defaultMMKV().decodeString("font_synopsis"));
        presenter.loadVipTimes(0);
        if (!firstVisit) {
            binding.layoutPlayer.setVisibility(View.GONE);
            binding.btnExport.setVisibility(View.GONE);
            firstVisit = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops presenter playback and cancels the ticker started by onAudioSaved.
        presenter.stop();
        presenter.releaseTrack();
        if (progressTimer != null) progressTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter lets go of this view here, so the status poll and the tip timer end too.
        IApplication.getHandler().removeCallbacks(pollRunnable);
        if (tipTimer != null) tipTimer.cancel();
    }

    @Override
    public void showTestResult(AliyunTestResultBean aliyunTestResultBean) {
        // Polling repeats every 3 s while the status is 200 and no audio address has been returned
        // yet. Any other status ends the poll without a message.
        if (aliyunTestResultBean.getStatus() == 200) {
            if (aliyunTestResultBean.getData().getAudio_address() == null) {
                DelayedTasks.postDelayed(pollRunnable, 3000);
            } else {
                Logger.log("生成语音网站为：" + aliyunTestResultBean.getData().getAudio_address());
                presenter.downloadAudio(aliyunTestResultBean.getData().getAudio_address());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onAudioSaved(String filePath) {
        binding.tvTip.setVisibility(View.VISIBLE);

        // Hides the tip 3 s later and again every 3 s after that, until the next saved audio or the
        // end of the view. The hide is posted to the UI thread.
        if (tipTimer != null) tipTimer.cancel();
        (tipTimer = new Timer()).schedule(new TimerTask() {
            private void hideTip() {
                binding.tvTip.setVisibility(View.GONE);
            }

            @Override
            public void run() {
                getActivity().runOnUiThread(this::hideTip);
            }
        }, 3000, 3000);

        // Math.toIntExact throws ArithmeticException if the duration exceeds Integer.MAX_VALUE
        // milliseconds, about 24.8 days.
        long duration = AudioDurations.getDurationMillis(filePath);
        totalDuration = Math.toIntExact(duration);
        // Using milliseconds as the bar's maximum lets the 500 ms ticks map directly onto the bar.
        binding.seekProgress.setMax(totalDuration);
        String formattedTime = TimeUtils.formatDuration(duration);
        binding.tvDuration.setText(formattedTime);

        requireActivity().runOnUiThread(this::resetProgressViews);

        presenter.play(filePath);

        // Playback starts before the ticker, and the ticker begins 500 ms later, so the bar lags
        // the audio by up to one tick.
        if (progressTimer != null) progressTimer.cancel();
        progress = 0;
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < totalDuration) {
                    progress += 500;
                    binding.seekProgress.setProgress(progress);
                }
            }
        }, 500, 500);
    }
}
