package launchermvp;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.AppInfoBean;

public interface LauncherView extends MessageView {
    void onAppInfoLoaded(AppInfoBean bean);

    /**
     * Leaves the launcher when no app info came back, so a failed request does not keep the
     * user here.
     */
    void navigateAfterDelay();
}
