/*
 * Fetches the voices of one category through ApiRepository and relays the outcome to the inherited
 * view field: a VoiceDetailsBean goes to showVoiceList, an error text goes to showMessage, and
 * clear does nothing.
 */
package voice;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.ck.speechsynthesis.bean.VoiceDetailsBean;

/**
 * Loads the voices of one voice type for a picker page.
 */
public class AllDTypePresenter extends WeakViewHolder<AllDTypeView> {
    /**
     * Built once per presenter around RetrofitClient's API service.
     */
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());

    public void loadVoiceList(int categoryId) {
        RetrofitClient.subscribeWithCallback(api.getVoices(categoryId), new DataView<VoiceDetailsBean>() {
            @Override
            public void showData(VoiceDetailsBean bean) {
                view.showVoiceList(bean);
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
