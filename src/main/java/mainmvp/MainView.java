/*
 * Main screen callbacks for refreshed app info and for failure messages.
 */
package mainmvp;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.AppInfoBean;

public interface MainView extends MessageView {
    void showMessage(String message);

    void onAppInfoLoaded(AppInfoBean bean);
}
