/*
 * Screen callbacks the presenter uses to set the agreement checkbox state and to show or hide a
 * loading indicator with text.
 */
package app.login;

import app.dialog.MessageView;

public interface WxLoginView extends MessageView {

  void setAgreementUnchecked();

  void setAgreementChecked();

  void showLoading(String msg);

  void hideLoading();
}
