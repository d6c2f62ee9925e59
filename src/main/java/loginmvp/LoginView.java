/*
 * Login screen callbacks: countdown display, its end, error text and agreement checkbox state.
 */
package loginmvp;

import app.dialog.MessageView;

public interface LoginView extends MessageView {
    void showCountdown(int seconds);

    void onCountdownFinished();

    void showLoginError(String error);

    void onAgreementChecked();

    void onAgreementUnchecked();
}
