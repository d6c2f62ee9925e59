/*
 * The example screen's side: the voice types it receives, or an error message.
 */
package examples;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.VoiceTypeBean;

public interface DubbingExampleView extends MessageView {
    void showMessage(String message);

    void onVoiceTypesLoaded(VoiceTypeBean bean);
}
