/*
 * Drives text-to-speech for a SpeechView. speak wraps the text and synthesize submits it through
 * SpeechService. downloadAudio fetches audio and saveAudioFile writes it under the app's external
 * files directory, stores an IAudioBean through the audio DAO, tells the view and reloads VIP
 * times. The presenter also plays files through an AudioQueuePlayer, converts the last saved audio
 * with FfmpegConverter and refreshes the stored login. The dialog field is shared by all of these
 * paths: it opens after an accepted synthesis and closes on a request error or when a save ends.
 * audioBean stays null until a save succeeds.
 */
package app.speech;

import android.app.Activity;
import android.text.TextUtils;

import app.dialog.DataView;
import app.dialog.MessageView;
import app.dialog.WeakViewHolder;
import app.dialog2.LoadingDialog;

import audio.AudioPlayer;
import audio.AudioQueuePlayer;
import audio.ConvertCallback;
import audio.FfmpegConverter;
import audio.PlayCallback;

import okhttp3.ResponseBody;

import session.UserSession;

import com.blankj.utilcode.util.GsonUtils;
import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.IAudioBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VipTimesBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import util.FileUtils;
import util.Logger;

import dao.AudioDao;
import db.AudioDatabase;

public class SpeechPresenter extends WeakViewHolder<SpeechView> {
    public final String tag = SpeechPresenter.class.getName();

    public final SpeechService repository;

    /**
     * Stays null until play runs, so replay, releaseTrack and stop do nothing before the first
     * play.
     */
    public AudioQueuePlayer audioPlayer;
    public IAudioBean audioBean;
    public final Activity activity;
    public final AudioDao audioStore;
    /**
     * Written by play and read by replay, so replay repeats the most recently played path.
     */
    public String currentPath = "";


    public SpeechPresenter(Activity activity) {
        AudioPlayer audioPlayer = new AudioPlayer(new PlayCallback() {
            @Override
            public void onComplete() {
                Logger.debug(tag, "play over");
            }
        });

        repository = new SpeechRepository();
        this.activity = activity;
        audioStore = AudioDatabase.getInstance().audioDao();

    }

    /**
     * Returns the held view typed as MessageView; loadVipTimes casts it back to SpeechView.
     */
    public static MessageView getVipView(SpeechPresenter presenter) {
        return presenter.requireView();
    }

    public static MessageView getVipErrorView(SpeechPresenter presenter) {
        return presenter.requireView();
    }

    /**
     * 文本合成音频等待弹窗
     */
    public LoadingDialog dialog = null;


    /**
     * The file name is the current millis plus the MMKV "encode_type" extension; for example, time
     * 1234 and type mp3 give 1234.mp3. The same time value goes on to saveAudioFile.
     */
    public void downloadAudio(String url) {
        long time = System.currentTimeMillis();
        String fileName = time + "." + MMKV.defaultMMKV().decodeString("encode_type");
        String filePath = activity.getExternalFilesDir("") + "/" + fileName;
        repository.downloadAudio(url, new DataView<ResponseBody>() {

            @Override
            public void showData(ResponseBody response) {
                // The body stream is handed to saveAudioFile, which reads it to the end and closes
                // it.
                InputStream inputStream = response.byteStream();
                saveAudioFile(inputStream, filePath, fileName, time);
            }

            // A failed download shows the error and closes any open loading dialog.
            @Override
            public void showMessage(String message) {
                requireView().showRequestError(message);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            public void clear() {

            }
        });
    }

    /**
     * The query result goes to showTestResult. A failure shows the error and closes the dialog.
     */
    public void queryTtsTask(String taskId, String requestId) {

        repository.queryTtsTask(taskId, requestId, new DataView<AliyunTestResultBean>() {
            @Override
            public void showData(AliyunTestResultBean response) {
                view.showTestResult(response);

            }


            @Override
            public void clear() {

            }


            @Override
            public void showMessage(String message) {
                view.showRequestError(message);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

        });
    }


    public void synthesize(String text) {
        repository.synthesize(text, new DataView<AliyunTTSInfoBean>() {
            /**
             * Set by showData: only a task the gateway took (20000000) is waited for.
             */
            public boolean accepted;

            @Override
            public void clear() {
                // The loading dialog is only created when none is open, so repeated calls never
                // stack dialogs. It stays open after showData and closes on failure or after
                // saveAudioFile finishes writing. A refused task opens none.
                if (accepted && dialog == null) {
                    dialog = new LoadingDialog();
                    dialog.show(activity.getFragmentManager(), "");
                }
            }

            @Override
            public void showData(AliyunTTSInfoBean response) {
                // The response reaches showTtsInfo whether or not the task was accepted.
                accepted = response.getError_code() == 20000000;
                view.showTtsInfo(response);
            }


            @Override
            public void showMessage(String message) {
                view.showRequestError(message);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }


    /**
     * Does nothing unless the session is logged in. The token comes from the stored login, and
     * show_home_page is passed on unchanged: refreshUserInfo sends 0 and a finished save sends 1.
     */
    public void loadVipTimes(int show_home_page) {
        if (UserSession.getInstance().isLoggedIn()) {
            String token = UserSession.getInstance().getLoginBean().getData().getToken();
            repository.queryVipTimes(show_home_page, token, new DataView<VipTimesBean>() {

                @Override
                public void showData(VipTimesBean response) {
                    ((SpeechView) getVipView(SpeechPresenter.this)).showVipTimes(response);
                }


                @Override
                public void clear() {
                }


                @Override
                public void showMessage(String message) {
                    ((SpeechView) getVipErrorView(SpeechPresenter.this)).showRequestError(message);
                }

            });
        }
    }

    /**
     * Stops the current queue, then enqueues currentPath on the same player again.
     */
    public void replay() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.enqueue(currentPath);
        }
    }

    public void releaseTrack() {
        if (audioPlayer != null) {
            audioPlayer.releaseTrack();
        }
    }

    /**
     * Reads audioBean, so a save must have finished first. The input path is rebuilt from the
     * bean's file name and the output is named from its create time plus ".mp4". Only success
     * reaches the user: the view shows the output path and the file is opened. Start and error are
     * only logged.
     */
    public void convertToMp4(Activity activity) {
        //拿到原始音频文件路径
        String audioPath = activity.getExternalFilesDir("") + "/" + audioBean.getFile_name();
        //输出音频文件路径
        String outPutPath = activity.getExternalFilesDir("") + "/" + audioBean.getFile_create_time() + ".mp4";
        FfmpegConverter.getInstance().convertToAac(audioPath, outPutPath, new ConvertCallback() {
            @Override
            public void onStart() {
                Logger.debug("cwd", "ffmpeg start");
            }

            @Override
            public void onError(String message) {
                Logger.debug("cwd", "ffmpeg error" + message);
            }

            @Override
            public void onSuccess() {
                Logger.debug("cwd", "ffmpeg success");
                requireView().showError("下载文件成功" + outPutPath);
                FileUtils.openFile(activity, new File(outPutPath));
            }
        });
    }

    /**
     * Unlike speak, which returns silently, empty or null text shows an error to the view.
     */
    public void speakLongText(String text) {
        if (TextUtils.isEmpty(text)) {
            view.showError("合成语音文本为空");
            return;
        }
        Logger.debug(tag, "文本长度为:" + text.length());
        Logger.info(tag, "使用长文本语音合成");
        speak(text);

    }

    public void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // For example, "hi" becomes "<speak>hi</speak>" before it is submitted.
        String sentence = "<speak>" + text + "</speak>";
        synthesize(sentence);
    }

    /**
     * The previous player is stopped and replaced, so only one queue plays at a time. currentPath
     * keeps the last path for replay.
     */
    public void play(String path) {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        audioPlayer = new AudioQueuePlayer();
        audioPlayer.enqueue(path);
        currentPath = path;
    }

    public void stop() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Needs a stored login, since its user number is read without checks. Only a code of 200 saves
     * the response JSON as the new login and reloads VIP times with 0; other codes and errors are
     * ignored.
     */
    public void refreshUserInfo() {
        String user_no = UserSession.getInstance().getLoginBean().getData().getUser_no();
        repository.login(user_no, new DataView<LoginBean>() {

            @Override
            public void showData(LoginBean response) {
                if (response.getCode() == 200) {
                    Logger.log("更新用户信息成功");
                    UserSession.getInstance().saveLoginInfo(GsonUtils.toJson(response));
                    loadVipTimes(0);
                }
            }


            @Override
            public void clear() {

            }


            @Override
            public void showMessage(String message) {
            }

        });
    }

    /**
     * Any existing file at the path is removed first, and the data is copied in 1024-byte chunks.
     * An IOException closes both streams and skips the record: the view says so and the dialog
     * closes.
     */
    public void saveAudioFile(InputStream inputStream, String filePath, String fileName, long time) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete(); // 如果文件已存在，则先删除原文件
        }

        // input and inputStream are the same stream, so the try-with-resources closes it even when
        // read or write throws.
        try (InputStream input = inputStream; FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            inputStream.close();
            fos.close();
            Logger.log("长文本文件下载完成");
            // The record combines the saved file name, the voice and setting values from MMKV, the
            // default text and the download time.
            audioBean = new IAudioBean(fileName, MMKV.defaultMMKV().decodeString("font_name_cn"), MMKV.defaultMMKV().decodeString("progress_yl"), MMKV.defaultMMKV().decodeString("progress_ys"), MMKV.defaultMMKV().decodeString("progress_yd"), MMKV.defaultMMKV().decodeString("default_text"), time);
            audioStore.insert(audioBean);
            view.onAudioSaved(filePath);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // VIP times are reloaded only after a successful save.
            loadVipTimes(1);
        } catch (IOException e) {
            view.showRequestError("下载文件失败");
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

}
