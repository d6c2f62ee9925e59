/*
 * Performs login by sending the token check for the given uid through a repository over the
 * Retrofit service, with the DataView receiving the outcome.
 */
package voiceui;

import app.dialog.DataView;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;
import com.ck.speechsynthesis.bean.LoginBean;

public class LoginApiImpl implements LoginApi {
    public ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    @Override
    public void login(String uid, DataView<LoginBean> viewable) {
        RetrofitClient.subscribeWithCallback(api.checkToken(uid), viewable);
    }
}
