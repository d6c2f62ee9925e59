/*
 * Loads the voice types for the dubbing example tabs. The request goes through
 * RetrofitClient.subscribeWithCallback with an inline DataView. Data is handed to
 * onVoiceTypesLoaded and a failure message to showMessage. clear is left empty.
 */
package examples;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.VoiceTypeBean;

/**
 * Loads the voice types for the dubbing example tabs.
 */
public class DubbingExamplePresenter extends WeakViewHolder<DubbingExampleView> {
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    public void loadVoiceTypes() {
        RetrofitClient.subscribeWithCallback(api.getVoiceTypes(), new DataView<VoiceTypeBean>() {
            @Override
            public void showData(VoiceTypeBean bean) {
                view.onVoiceTypesLoaded(bean);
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
