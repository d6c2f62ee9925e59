/*
 * Retrofit declaration of the app's HTTP calls, each returning an RxJava Observable. Relative
 * paths such as api/v1/login resolve against the base URL chosen in RetrofitClient, while methods
 * with absolute URLs reach other hosts whatever that base is. Form-encoded methods send their
 * @Field values as the POST body. Three login variants share api/v1/login and differ only in which
 * fields they send. downloadFile takes a full URL on each call through @Url and is marked
 * @Streaming, so its body is not buffered in memory.
 */
package app.speech.net;

import okhttp3.ResponseBody;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Observable;

/**
 * Parameters are positional for callers: ApiRepository.login relies on device_id coming fourth and
 * unionid seventh, so reordering fields here changes what the server receives.
 */
public interface ApiService {
    /**
     * Absolute URL, so this GET ignores the base URL; its response is declared as a plain String
     * rather than a bean.
     */
    @GET("https://file.vendor-one.example/speechsynthesis/speechsynthesis_config.json")
    Observable<String> getSpeechConfig();

    //登录
    @POST("api/v1/login")
    @FormUrlEncoded
    Observable<LoginBean> login(
            @Field("name") String name,
            @Field("type") int type,
            @Field("user_type") int user_type,
            @Field("device_id") String device_id,
            @Field("profile_image_url") String profile_image_url,
            @Field("openid") String openid,
            @Field("unionid") String unionid,
            @Field("product_num") String product_num
    );


    //发送验证码
    @POST("api/v1/send_code")
    @FormUrlEncoded
    Observable<VerifictionCodebean> sendCode(
            @Field("type") int type,
            @Field("phone_num") String phone_num
    );

    //验证登陆验证码
    @POST("api/v1/login")
    @FormUrlEncoded
    Observable<LoginBean> loginWithCode(
            @Field("name") String name,
            @Field("code") String code,
            @Field("device_id") String device_id,
            @Field("type") int type,
            @Field("user_type") int user_type,
            @Field("product_num") String product_num
    );

    //一键登陆接口
    @POST("api/v1/login")
    @FormUrlEncoded
    Observable<LoginBean> loginWithLoginToken(
            @Field("mobile_type") int mobile_type,
            @Field("type") int type,
            @Field("user_type") int user_type,
            @Field("device_id") String device_id,
            @Field("loginToken") String loginToken,
            @Field("product_num") String product_num
    );

    //获取app基本信息
    @POST("api/v1/getbaseinfo")
    @FormUrlEncoded
    Observable<AppInfoBean> getBaseInfo(@Field("token") String token);

    //获取音色列表信息
    @POST("api/v1/getvoicetype")
    Observable<VoiceTypeBean> getVoiceTypes();

    //获取明细
    @POST("api/v1/getvoices")
    @FormUrlEncoded
    Observable<VoiceDetailsBean> getVoices(@Field("typeid") int typeid);

    //注销
    @POST("api/v1/logoff")
    @FormUrlEncoded
    Observable<DefaultResponseBean> logoff(@Field("token") String token);

    //登出
    @POST("api/v1/logout")
    @FormUrlEncoded
    Observable<DefaultResponseBean> logout(@Field("token") String token);


    //验证token
    @POST("api/v1/check_token")
    @FormUrlEncoded
    Observable<LoginBean> verifyToken(@Field("user_no") String token);

    //验证token
    @POST("api/v1/check_token")
    @FormUrlEncoded
    Observable<LoginBean> checkToken(@Field("user_no") String token);

    //变更手机号
    @POST("api/v1/change_phone")
    @FormUrlEncoded
    Observable<LoginBean> changePhone(@Field("name") String name, @Field("code") String code, @Field("token") String token);

    //获取会员次数相关
    @POST("api/v1/getviptimes")
    @FormUrlEncoded
    Observable<VipTimesBean> getVipTimes(@Field("type") int type, @Field("token") String token);

    //查找订单信息
    @POST("api/v1/find_order")
    @FormUrlEncoded
    Observable<DefaultResponseBean> findOrder(@Field("order_no") String order_no, @Field("token") String token);


    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * Posts the bean as the JSON body through the Gson converter, and the explicit Content-Type
     * header marks it as JSON.
     */
    @POST("https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async")
    @Headers("Content-Type:application/json")
    Observable<AliyunTTSInfoBean> submitTtsTask(@Body AliyunTTsBodyBean param);


    /**
     * Same path as submitTtsTask but a GET, with appkey, token, task_id and request_id sent as
     * query parameters to read the task's result.
     */
    @GET("https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async")
    Observable<AliyunTestResultBean> queryTtsTask(@Query("appkey") String appkey, @Query("token") String token, @Query("task_id") String task_id, @Query("request_id") String request_id);
}
