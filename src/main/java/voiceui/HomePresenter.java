/*
 * Backs a purchase screen. It pushes sample review cards, a masked phone list and the VIP or
 * non-VIP state to a HomeView, and it turns plan and pay-channel picks into the numbers sent to
 * the payment launcher. Tab methods set tabIndex and channel methods set payChannel, and pay reads
 * both, so those picks must happen before pay runs. A successful payment triggers a fresh login
 * call whose result is saved into UserSession before loadData repaints the view. The quit dialog
 * offers a second route into pay.
 */
package voiceui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.dialog2.DialogActionListener;
import app.dialog2.QuitBuyDialog;
import app.speech.net.ApiConfig;

import session.UserSession;

import com.bumptech.glide.Glide;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.ui.activity.pay.PayLauncher;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.DelayedTasks;
import util.ToastUtils;

@SuppressLint("SetTextI18n")
public class HomePresenter extends WeakViewHolder<HomeView> {

    /**
     * Created in the constructor as LoginApiImpl; this class uses it only to refresh the session
     * after a successful payment.
     */
    public final LoginApi loginApi;
    /**
     * Plan code sent as the first startPay argument: 3 for the first tab, 1 for the second and 2
     * for the third. The start value 3 matches the first tab, so paying without tapping a tab buys
     * that plan.
     */
    public int tabIndex = 3;
    /**
     * Pay channel: 1 after selectWechat and 2 after selectAlipay. It picks the MMKV key that pay
     * reads and is also passed to startPay unchanged.
     */
    public int payChannel = 1;
    /**
     * Guards showQuitBuyDialog. Nothing in this class sets it back to false, so the dialog opens
     * at most once per presenter unless it is reset from outside.
     */
    public boolean isShowPatent = false;

    public HomePresenter() {
        super();
        String tab = ApiConfig.firstTab;
        loginApi = new LoginApiImpl();
    }

    public boolean isDialogShown() {
        return isShowPatent;
    }

    /**
     * The lists load first, then VIP state picks between the VIP view and the not-VIP prompt. The
     * prompt also receives whatever bean the session holds.
     */
    public void loadData(Context context) {
        loadRandomPhones();
        loadSampleCards(context);
        if (UserSession.getInstance().isVip()) {
            view.showVipUser(UserSession.getInstance().getLoginBean());
        } else {
            view.showNonVipUser(UserSession.getInstance().getLoginBean());
        }
    }

    /**
     * Each tab method clears the old highlight before showing the new one, then records the plan
     * code that pay will send.
     */
    public void showFirstTab() {
        view.clearPlanSelection();
        view.showMonthPlanSelected();
        String tab = ApiConfig.firstTab;
        tabIndex = 3;
    }

    public void showSecondTab() {
        view.clearPlanSelection();
        view.showYearPlanSelected();
        String tab = ApiConfig.secondTab;
        tabIndex = 1;
    }

    public void showThirdTab() {
        view.clearPlanSelection();
        view.showDiscountPlanSelected();
        String tab = ApiConfig.thirdTab;
        tabIndex = 2;
    }

    /**
     * Same clear-then-show order as the tab methods; payChannel 2 makes pay read
     * APP_ALIPAY_PAYTYPE.
     */
    public void selectAlipay() {
        view.clearPayChannelSelection();
        view.showAlipay();
        payChannel = 2;
    }

    public void selectWechat() {
        view.clearPayChannelSelection();
        view.showWechat();
        payChannel = 1;
    }

    public void showQuitBuyDialog(Activity activity) {
        if (!isShowPatent) {
            isShowPatent = true;
            // The dismiss and positive listeners are attached after show. Dismissal notifies the
            // view, and the positive button goes straight into pay with the same activity,
            // including its login check.
            QuitBuyDialog quitBuyDialog = new QuitBuyDialog();
            quitBuyDialog.show(activity.getFragmentManager(), "");
            quitBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    view.onQuitBuyDialogDismissed();
                }
            });
            quitBuyDialog.setCallback(new DialogActionListener() {
                @Override
                public void onPositive() {
                    pay(activity);
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    public void pay(Activity activity) {
        // Without a login the user is sent to the login screen and no payment starts; the purchase
        // has to be started again afterwards.
        if (!UserSession.getInstance().isLoggedIn()) {
            WxLoginActivity.start(activity);
            return;
        }

        PayLauncher payLauncher = new PayLauncher(activity);
        // payWay is read from MMKV for the chosen channel with a default of 1, and for a
        // payChannel other than 1 or 2 it stays 1. For example, channel 2 with no stored
        // APP_ALIPAY_PAYTYPE gives payWay 1.
        int payWay = 1;
        if (payChannel == 1) {
            payWay = MMKV.defaultMMKV().decodeInt("APP_WX_PAYTYPE", 1);
        } else if (payChannel == 2) {
            payWay = MMKV.defaultMMKV().decodeInt("APP_ALIPAY_PAYTYPE", 1);
        }
        // The call carries tabIndex, payChannel, payWay and the session user number, so the plan
        // and channel chosen before this point decide what is bought.
        payLauncher.startPay(tabIndex, payChannel, payWay, UserSession.getInstance().getUserNo());
        payLauncher.registerPayCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPaySuccess() {
                ToastUtils.show("支付成功");

                // 支付成功后重新拉取用户信息并刷新界面
                LoginBean loginBean = UserSession.getInstance().getLoginBean();
                // The refresh needs the stored user_no. With no bean or no data, the success toast
                // still shows but the view is not reloaded.
                if (loginBean != null && loginBean.getData() != null) {
                    loginApi.login(loginBean.getData().getUser_no(), new DataView<LoginBean>() {
                        @Override
                        public void showData(LoginBean data) {
                            // Only a result carrying data replaces the saved login JSON. loadData
                            // re-reads VIP state from the session, so it must run after the save.
                            // Messages and clear calls from this request are ignored.
                            if (data != null && data.getData() != null) {
                                UserSession.getInstance().saveLoginJson(com.blankj.utilcode.util.GsonUtils.toJson(data));
                                loadData(activity);
                            }
                        }

                        @Override
                        public void showMessage(String message) {

                        }

                        @Override
                        public void clear() {

                        }
                    });
                }
            }

            @Override
            public void onPayFailed() {
                ToastUtils.show("支付失败");
            }
        });
    }

    /**
     * Builds five cards from one layout, each inflated without a parent. Index 0 has no case, so
     * the first card keeps the layout's own image and text; cases 1 to 4 load a bundled head image
     * with Glide and set a fixed title, ID and review.
     */
    public void loadSampleCards(Context context) {
        List<View> cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < 5; i++) {
            View card = inflater.inflate(R.layout.item_text_card, null);
            ImageView img = card.findViewById(R.id.iv_head);
            TextView tvTitle = card.findViewById(R.id.tv_title);
            TextView tvId = card.findViewById(R.id.tv_id);
            TextView tvContent = card.findViewById(R.id.tv_content);
            switch (i) {
                case 1:
                    Glide.with(context).load(R.drawable.ic_head_1).into(img);
                    tvTitle.setText("晴川小舟");
                    tvId.setText("ID:1000000000000000001");
                    tvContent.setText("这是一款很优秀的配音软件，混响优秀，功能齐全，导出来的声音没有杂音，非常值得大家来进行使用。");
                    break;
                case 2:
                    Glide.with(context).load(R.drawable.ic_head_2).into(img);
                    tvTitle.setText("星河旅人");
                    tvId.setText("ID:1000000000000000002");
                    tvContent.setText("不同主播的声音丰富了配音组成，可以自己加入停顿等功能，非常方便，可以寻找到各种不同的声音，每天打开都有新发现 。");
                    break;
                case 3:
                    Glide.with(context).load(R.drawable.ic_head_3).into(img);
                    tvTitle.setText("mira sol");
                    tvId.setText("ID:1000000000000000003");
                    tvContent.setText("配音样例丰富，可以从中选择文案，方便简洁，还有多种AI配音，场景设置，方便大众使用，是一款及其实用的配音软件，我们全家都在用，大家一起加入配音剪辑秀！");
                    break;
                case 4:
                    Glide.with(context).load(R.drawable.ic_head_4).into(img);
                    tvTitle.setText("清风过客");
                    tvId.setText("ID:100000000000000004");
                    tvContent.setText("好用，不用纠结的一款配音软件，页面漂亮，功能丰富，主播声音逼真有感情，配出来的声音也都很优质，很适合声控使用。");
                    break;
            }
            cards.add(card);
        }
        view.showSampleCards(cards);
    }

    public void loadRandomPhones() {
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // A new Random on each pass picks an argument from 0 to 2 for getRandomPhone.
            String phone = DelayedTasks.getRandomPhone(new Random().nextInt(3));
            // The middle four digits of an 11-digit run become stars; for example, 13812345678
            // becomes 138****5678. A string without eleven consecutive digits passes through
            // unchanged.
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phones.add(phone);
        }
        view.showPhoneList(phones);
    }
}
