/*
 * Thin layer over the Retrofit ApiService that fills in the request fields callers do not supply:
 * the stored device id, the app channel from IApplication and fixed type codes for the login
 * variants. The text-to-speech calls read voice settings and the appkey and token from the default
 * MMKV store, so those keys must be written before submitTtsRequest or queryTtsTask runs. Each
 * method returns the service's Observable as it is, and no request is sent until a caller
 * subscribes.
 */
package app.speech.net;

import okhttp3.ResponseBody;

import com.ck.speechsynthesis.IApplication;
import com.ck.speechsynthesis.bean.AliyunTTSInfoBean;
import com.ck.speechsynthesis.bean.AliyunTTsBodyBean;
import com.ck.speechsynthesis.bean.AliyunTestResultBean;
import com.ck.speechsynthesis.bean.AppInfoBean;
import com.ck.speechsynthesis.bean.DefaultResponseBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VerifictionCodebean;
import com.ck.speechsynthesis.bean.VipTimesBean;
import com.ck.speechsynthesis.bean.VoiceDetailsBean;
import com.ck.speechsynthesis.bean.VoiceTypeBean;
import com.tencent.mmkv.MMKV;

import util.DelayedTasks;

import io.reactivex.rxjava3.core.Observable;

public class ApiRepository {

    public final ApiService api;

    public ApiRepository(ApiService api) {
        this.api = api;
    }

    /**
     * Sends fixed type 2 and user_type 1. unionId goes out as device_id, the stored device id as
     * unionid, and the app channel as product_num.
     */
    public Observable<LoginBean> login(
            String name,
            String unionId,
            String profile_image_url,
            String openid
    ) {
        return api.login(name, 2, 1, unionId, profile_image_url, openid, DelayedTasks.getDeviceId(), IApplication.getInstance().getChannel());
    }

    public Observable<VipTimesBean> getVipTimes(int type, String token) {
        return api.getVipTimes(type, token);
    }

    public Observable<VerifictionCodebean> sendCode(int type, String phone_num) {
        return api.sendCode(type, phone_num);
    }

    public Observable<LoginBean> loginByOneClick(String loginToken) {
        // One-click login sends mobile_type, type and user_type all as 1, along with the device id
        // and the channel.
        return api.loginWithLoginToken(1, 1, 1, DelayedTasks.getDeviceId(), loginToken, IApplication.getInstance().getChannel());
    }

    public Observable<LoginBean> loginWithCode(String phone, String code) {
        // The phone number goes out in the name field, followed by the code, device id, type 1,
        // user_type 1 and channel, matching loginWithCode's parameter order.
        return api.loginWithCode(phone, code, DelayedTasks.getDeviceId(), 1, 1, IApplication.getInstance().getChannel());
    }

    public Observable<AppInfoBean> getBaseInfo(String token) {
        return api.getBaseInfo(token);
    }

    public Observable<VoiceTypeBean> getVoiceTypes() {
        return api.getVoiceTypes();
    }

    public Observable<VoiceDetailsBean> getVoices(int typeId) {
        return api.getVoices(typeId);
    }

    public Observable<DefaultResponseBean> logoff(String token) {
        return api.logoff(token);
    }

    /**
     * verifyToken and checkToken hit the same check_token endpoint, each sending the token in the
     * user_no field.
     */
    public Observable<LoginBean> verifyToken(String token) {
        return api.verifyToken(token);
    }

    public Observable<DefaultResponseBean> logout(String token) {
        return api.logout(token);
    }

    public Observable<LoginBean> checkToken(String token) {
        return api.checkToken(token);
    }

    public Observable<LoginBean> changePhone(String name, String code, String token) {
        return api.changePhone(name, code, token);
    }

    public Observable<DefaultResponseBean> findOrder(String order_no, String token) {
        return api.findOrder(order_no, token);
    }

    public Observable<ResponseBody> downloadFile(String downloadUrl) {
        return api.downloadFile(downloadUrl);
    }

    public Observable<AliyunTTSInfoBean> submitTtsRequest( String text) {

        // Builds the nested request body (header, context and payload.tts_request), which Gson
        // serializes into the JSON that submitTtsTask posts.
        AliyunTTsBodyBean body = new AliyunTTsBodyBean();

        AliyunTTsBodyBean.PayloadBean payload = new AliyunTTsBodyBean.PayloadBean();

        AliyunTTsBodyBean.PayloadBean.TtsRequestBean tts_request = new AliyunTTsBodyBean.PayloadBean.TtsRequestBean();

        // Sample rate is fixed at 16000, while format, voice, volume, speech rate and pitch come
        // from MMKV keys, each read as a string.
        tts_request.setSample_rate(16000);
        tts_request.setFormat(MMKV.defaultMMKV().decodeString("encode_type"));
        tts_request.setText(text);
        // Subtitles here and notify on the payload are both turned off.
        tts_request.setEnable_subtitle(false);
        tts_request.setVoice(MMKV.defaultMMKV().decodeString("font_name"));
        tts_request.setVolume(MMKV.defaultMMKV().decodeString("long_volume"));
        tts_request.setSpeech_rate(MMKV.defaultMMKV().decodeString("long_speed_level"));
        tts_request.setPitch_rate(MMKV.defaultMMKV().decodeString("pitch_level"));

        payload.setEnable_notify(false);
        payload.setTts_request(tts_request);

        AliyunTTsBodyBean.ContextBean context = new AliyunTTsBodyBean.ContextBean();

        // The context carries the fixed device id "1001", not the stored device id used by the
        // login calls.
        context.setDevice_id("1001");

        AliyunTTsBodyBean.HeaderBean header = new AliyunTTsBodyBean.HeaderBean();
        header.setAppkey(MMKV.defaultMMKV().decodeString("aliyun_appkey"));
        header.setToken(MMKV.defaultMMKV().decodeString("aliyun_token"));

        body.setPayload(payload);
        body.setContext(context);
        body.setHeader(header);

        return api.submitTtsTask(body);
    }

    /**
     * Reads the same appkey and token keys as submitTtsRequest and sends them, with the given
     * task_id and request_id, as query parameters to poll the task.
     */
    public Observable<AliyunTestResultBean> queryTtsTask(String task_id, String request_id) {
        String appkey = MMKV.defaultMMKV().decodeString("aliyun_appkey");
        String token = MMKV.defaultMMKV().decodeString("aliyun_token");

        return api.queryTtsTask(appkey, token, task_id, request_id);
    }

    public Observable<String> getSpeechConfig() {
        return api.getSpeechConfig();
    }
}
