package voiceui;

import android.view.View;

import app.dialog.MessageView;

import com.ck.speechsynthesis.bean.LoginBean;

import java.util.List;

/**
 * View callbacks driven by HomePresenter; plan and pay methods follow a clearPlanSelection or
 * clearPayChannelSelection call.
 */
public interface HomeView extends MessageView {
    void clearPayChannelSelection();

    void showAlipay();

    void showMonthPlanSelected();

    void showDiscountPlanSelected();

    void clearPlanSelection();

    void showYearPlanSelected();

    void showPhoneList(List<String> phones);

    void showSampleCards(List<View> cards);

    void showWechat();

    void showNonVipUser(LoginBean loginBean);

    void showVipUser(LoginBean loginBean);

    void onQuitBuyDialogDismissed();
}
