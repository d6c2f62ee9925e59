package launchermvp;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.AppInfoBean;

/**
 * Asks the backend for the app info. With data the view stores it and moves on; without, it only
 * moves on.
 */
public class LauncherPresenter extends WeakViewHolder<LauncherView> {
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    public void requestAppInfo(String token) {
        RetrofitClient.subscribeWithCallback(api.getBaseInfo(token), new DataView<AppInfoBean>() {
            @Override
            public void showData(AppInfoBean bean) {
                if (bean != null && bean.getData() != null) {
                    view.onAppInfoLoaded(bean);
                } else {
                    view.navigateAfterDelay();
                }
            }

            @Override
            public void showMessage(String msg) {
                view.navigateAfterDelay();
            }

            @Override
            public void clear() {

            }
        });
    }
}
