/*
 * Callbacks AllDTypePresenter uses to hand a page its voice list or a message.
 */
package voice;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.VoiceDetailsBean;

public interface AllDTypeView extends MessageView {
    void showMessage(String message);

    void showVoiceList(VoiceDetailsBean bean);
}
