/*
 * Declares the speech backend operations. Each takes its inputs plus a DataView typed to the
 * expected response, and results come back through that view rather than as return values.
 */
package app.speech;

import app.dialog.DataView;

import okhttp3.ResponseBody;

import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VipTimesBean;

public interface SpeechService {

    void login(String user_no, DataView<LoginBean> view);

    void queryTtsTask(String taskId, String requestId, DataView<AliyunTestResultBean> view);

    void downloadAudio(String url, DataView<ResponseBody> view);

    void synthesize(String text, DataView<AliyunTTSInfoBean> view);

    void queryVipTimes(int show_home_page, String token, DataView<VipTimesBean> view);
}
