package voiceui;

import android.view.View;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.LoginBean;

import java.util.List;

/**
 * View callbacks driven by HomePresenter; tab and pay methods follow a clearTabSelection or
 * hideTabs call.
 */
public interface HomeView extends MessageView {
    void clearTabSelection();

    void showAlipay();

    void showSecondTab();

    void showThirdTab();

    void hideTabs();

    void hideLoadingView();

    void showPhoneList(List<String> phones);

    void showSampleCards(List<View> cards);

    void showWechat();

    void showLoginPrompt(LoginBean loginBean);

    void showLoggedInUser(LoginBean loginBean);

    void onAgreementDismissed();
}
