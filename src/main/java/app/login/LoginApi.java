/*
 * Contract for a login request that reports its LoginBean result to a DataView.
 */
package app.login;

import app.dialog.DataView;

import com.ck.speechsynthesis.bean.LoginBean;

public interface LoginApi {

    void login(String userId, String name, String unionId,String imgUrl, DataView<LoginBean> view);

}
