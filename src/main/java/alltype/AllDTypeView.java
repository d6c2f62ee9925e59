/*
 * The screen side of AllDTypePresenter: it receives the loaded voice types or an error message.
 */
package alltype;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.VoiceTypeBean;

public interface AllDTypeView extends MessageView {
    void showMessage(String message);

    void showVoiceTypes(VoiceTypeBean bean);
}
