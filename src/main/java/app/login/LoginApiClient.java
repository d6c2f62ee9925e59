/*
 * Implements LoginApi over Retrofit: ApiRepository builds the call and RetrofitClient subscribes
 * it with the view as the callback.
 */
package app.login;

import app.dialog.DataView;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.LoginBean;

public class LoginApiClient implements LoginApi {
    public ApiRepository client = new ApiRepository(RetrofitClient.getApiService(""));

    @Override
    public void login(String userId, String name, String unionId,String imgUrl, DataView<LoginBean> view) {

        // The repository takes the arguments in a different order: name, unionId, imgUrl, and
        // userId last.
        RetrofitClient.subscribeWithCallback(client.login(name,unionId,imgUrl,userId),view);

    }
}
