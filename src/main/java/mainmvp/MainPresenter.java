/*
 * Refreshes the app info for the main screen using the token the caller passes. Unlike the
 * launcher's request, a reply without data changes nothing. A failed request is passed to the view
 * as a message.
 */
package mainmvp;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.AppInfoBean;

public class MainPresenter extends WeakViewHolder<MainView> {
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    /**
     * Same request as the launcher's; a reply with data goes to the view, a failure as a message.
     */
    public void refreshAppInfo(String token) {
        RetrofitClient.subscribeWithCallback(api.getBaseInfo(token), new DataView<AppInfoBean>() {
            @Override
            public void showData(AppInfoBean bean) {
                // A null bean, or a bean with null data, is dropped without calling the view.
                if (bean != null && bean.getData() != null) {
                    view.onAppInfoLoaded(bean);
                }
            }

            @Override
            public void showMessage(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void clear() {

            }
        });
    }
}
