/*
 * Implements LoginModel by passing the one-click token to ApiRepository.loginByOneClick and
 * handing the resulting request to RetrofitClient, which reports back to the caller's DataView.
 */
package login2;

import app.dialog.DataView;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;
import com.ck.speechsynthesis.bean.LoginBean;

public class LoginModelImpl implements LoginModel {

    public ApiRepository api;

    public LoginModelImpl() {
        // One repository is built per instance and reused by every login call.
        this.api = new ApiRepository(RetrofitClient.getApiService(""));
    }


    @Override
    public void login(String token, DataView<LoginBean> dataView) {
        RetrofitClient.subscribeWithCallback(api.loginByOneClick(token),dataView);
    }


}
