/*
 * Implements SpeechService by building each request with ApiRepository and passing it, along with
 * the caller's DataView, to RetrofitClient.subscribeWithCallback. The api field starts on a
 * service built from an empty string.
 */
package app.speech;

import app.dialog.DataView;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import okhttp3.ResponseBody;

import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VipTimesBean;

public class SpeechRepository implements SpeechService {

    public ApiRepository api;

    public SpeechRepository() {
        api = new ApiRepository(RetrofitClient.getApiService(""));
    }

    @Override
    public void login(String user_no, DataView<LoginBean> view) {
        RetrofitClient.subscribeWithCallback(api.verifyToken(user_no), view);
    }

    @Override
    public void queryTtsTask(String taskId, String requestId, DataView<AliyunTestResultBean> view) {
        RetrofitClient.subscribeWithCallback(api.queryTtsTask(taskId, requestId), view);
    }

    @Override
    public void downloadAudio(String url, DataView<ResponseBody> view) {
        // The download url replaces api with a service built from that url. Every later call on
        // this repository then goes through that service.
        api = new ApiRepository(RetrofitClient.getApiService(url));
        RetrofitClient.subscribeWithCallback(api.downloadFile(url), view);
    }

    @Override
    public void synthesize(String text, DataView<AliyunTTSInfoBean> view) {
        RetrofitClient.subscribeWithCallback(api.submitTtsRequest(text), view);
    }

    @Override
    public void queryVipTimes(int show_home_page, String token, DataView<VipTimesBean> view) {
        RetrofitClient.subscribeWithCallback(api.getVipTimes(show_home_page, token), view);
    }


}
