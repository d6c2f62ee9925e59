/*
 * Login contract that reports a LoginBean for a user id to a DataView.
 */
package voiceui;

import app.dialog.DataView;

import com.ck.speechsynthesis.bean.LoginBean;

public interface LoginApi {
    void login(String uid, DataView<LoginBean> viewable);
}
