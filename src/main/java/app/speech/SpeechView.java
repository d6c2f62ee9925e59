package app.speech;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.VipTimesBean;

/**
 * Failed requests reach the view through showRequestError; a saved download's path through onAudioSaved.
 */
public interface SpeechView extends MessageView {
    void showRequestError(String message);

    void showVipTimes(VipTimesBean response);

    void showTtsInfo(AliyunTTSInfoBean response);

    void showTestResult(AliyunTestResultBean response);

    void onAudioSaved(String filePath);

}
