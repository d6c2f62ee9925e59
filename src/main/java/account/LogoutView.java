/*
 * Screen contract that adds a login-data callback to MessageView's messaging.
 */
package account;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.LoginBean;

public interface LogoutView extends MessageView {
    void onUserLoaded(LoginBean data);
}
