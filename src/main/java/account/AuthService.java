/*
 * Declares the two token-based account calls, sign-out and account deletion, each passing its
 * server response to a DataView callback instead of returning it.
 */
package account;

import app.dialog.DataView;

import com.ck.speechsynthesis.bean.DefaultResponseBean;

public interface AuthService {

    /**
     * 退出登录
     */
    void logout(String token, DataView<DefaultResponseBean> callback);

    /**
     * 删除账户
     */
    void deleteAccount(String token, DataView<DefaultResponseBean> callback);
}
