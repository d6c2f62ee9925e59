/*
 * Declares the callback that receives a login result bean, which may be null.
 */
package login2;

import app.dialog.MessageView;
import com.ck.speechsynthesis.bean.LoginBean;

public interface LoginView extends MessageView {

    void onLoginResult(LoginBean loginBean);
}
