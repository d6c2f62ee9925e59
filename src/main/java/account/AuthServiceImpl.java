/*
 * Implements the account calls by handing each ApiRepository request to
 * RetrofitClient.subscribeWithCallback, which routes the outcome to the caller's DataView.
 */
package account;

import app.dialog.DataView;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.DefaultResponseBean;

public class AuthServiceImpl implements AuthService {
    /**
     * One repository per instance, built on the service that RetrofitClient.getApiService returns.
     */
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService(""));

    @Override
    public void logout(String token, DataView<DefaultResponseBean> callback) {
        RetrofitClient.subscribeWithCallback(api.logout(token), callback);
    }

    @Override
    public void deleteAccount(String token, DataView<DefaultResponseBean> callback) {
        // Account deletion maps to the repository's logoff request, not to logout.
        RetrofitClient.subscribeWithCallback(api.logoff(token), callback);
    }
}
