/*
 * Callbacks VoiceDetailsPresenter uses to deliver loaded voices or a load-failure reason.
 */
package voicedetails;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.VoiceDetailsBean;

public interface VoiceDetailsView extends MessageView {
    void onLoadError(String reason);

    void showVoiceDetails(VoiceDetailsBean bean);
}
