/*
 * Fetches the voices of one type id with the same getVoices call as AllDTypePresenter, but sends
 * errors to onLoadError instead of showMessage; a VoiceDetailsBean goes to showVoiceDetails and
 * clear does nothing.
 */
package voicedetails;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.VoiceDetailsBean;

/**
 * Loads the voices of one voice type for a dubbing example page.
 */
public class VoiceDetailsPresenter extends WeakViewHolder<VoiceDetailsView> {
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    public void loadVoiceDetails(int typeId) {
        RetrofitClient.subscribeWithCallback(api.getVoices(typeId), new DataView<VoiceDetailsBean>() {
            @Override
            public void showData(VoiceDetailsBean bean) {
                view.showVoiceDetails(bean);
            }

            @Override
            public void showMessage(String msg) {
                // The error text goes to onLoadError, not to MessageView's showMessage.
                view.onLoadError(msg);
            }

            @Override
            public void clear() {

            }
        });
    }
}
