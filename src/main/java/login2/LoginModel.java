/*
 * Declares the one-click login call: a token goes in, and a LoginBean comes back through a
 * DataView.
 */
package login2;

import app.dialog.DataView;
import com.ck.speechsynthesis.bean.LoginBean;

public interface LoginModel {

    void login(String token, DataView<LoginBean> dataView);

}
