/*
 * Drives the phone-and-code login screen: it checks the number, requests a code, runs the resend
 * countdown and submits the login. requestCode sets codeSending. A successful send starts tick on
 * the main-looper handler, and tick clears the flag once the count reaches 0. A failed send clears
 * the flag at once. release must be called when the screen goes away so that no tick is left
 * queued on the handler.
 */
package login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import session.UserSession;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VerifictionCodebean;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;

import loginmvp.LoginView;

import util.ToastUtils;

/**
 * Phone and code login. A sent code starts a 60 s countdown on the main looper; while it runs,
 * no other code is requested.
 */
public class LoginPresenter extends WeakViewHolder<LoginView> {
    public final ApiRepository api = new ApiRepository(RetrofitClient.getApiService());
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only toggleAgreement changes this, and submitLogin refuses to run until it is true.
     */
    public boolean agreed = false;
    /**
     * Seconds left; 0 when no countdown runs.
     */
    public int countdown = 0;
    /**
     * Stays true from the moment a send starts until that send fails or its countdown ends, so
     * taps made while the request is in flight are ignored as well.
     */
    public boolean codeSending = false;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A code reply that lands after the screen closed finds no view; the ticks stop.
            if (view == null) {
                return;
            }
            // Shows the count before it decrements. Starting from 60, the view sees 60 down to 1,
            // one second apart. The next tick then sees 0 and ends the countdown, about 60 s after
            // the code reply.
            if (countdown <= 0) {
                codeSending = false;
                view.onCountdownFinished();
            } else {
                view.showCountdown(countdown);
                countdown--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void toggleAgreement() {
        if (agreed) {
            agreed = false;
            view.onAgreementUnchecked();
        } else {
            agreed = true;
            view.onAgreementChecked();
        }
    }

    public void requestCode(String phone) {
        if (codeSending) {
            return;
        }
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            view.showLoginError("手机号格式有误，请核实");
            return;
        }
        codeSending = true;
        RetrofitClient.subscribeWithCallback(api.sendCode(1, phone), new DataView<VerifictionCodebean>() {
            @Override
            public void showData(VerifictionCodebean bean) {
                ToastUtils.show("验证码已发送至手机，请注意查收");
                countdown = 60;
                // Posted rather than run directly, so even the first tick, which shows 60, runs on
                // the main looper.
                handler.post(tick);
            }

            @Override
            public void showMessage(String msg) {
                codeSending = false;
                view.showLoginError("验证码发送失败");
            }

            @Override
            public void clear() {

            }
        });
    }

    /**
     * On code 200 the login is saved to the session and the screen closes; any other reply shows
     * the server's message.
     */
    public void submitLogin(Activity activity, String phone, String code) {
        // The checks run in this order and only the first failure is shown: agreement first, then
        // phone format, then a non-empty code.
        if (!agreed) {
            view.showLoginError("请阅读用户协议与隐私协议并勾选");
        } else if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            view.showLoginError("手机号格式有误，请核实");
        } else if (TextUtils.isEmpty(code)) {
            view.showLoginError("验证码有误，请核实");
        } else {
            RetrofitClient.subscribeWithCallback(api.loginWithCode(phone, code), new DataView<LoginBean>() {
                @Override
                public void showData(LoginBean bean) {
                    if (bean != null && bean.getCode() == 200) {
                        // The whole reply is stored as JSON. UserSession later parses it again for
                        // the token, user number and VIP level.
                        UserSession.getInstance().saveLoginInfo(GsonUtils.toJson(bean));
                        ToastUtils.show("登录成功");
                        activity.finish();
                    } else {
                        view.showLoginError(bean != null ? bean.getMessage() : "登录失败");
                    }
                }

                @Override
                public void showMessage(String msg) {
                    view.showLoginError("登录失败");
                }

                @Override
                public void clear() {

                }
            });
        }
    }

    public void exitToWxLogin(Activity activity) {
        // finish only schedules the close, so the activity can still serve as the context that
        // starts the next screen.
        activity.finish();
        WxLoginActivity.start(activity);
    }

    /**
     * Stops the countdown so no tick reaches a destroyed screen.
     */
    public void release() {
        // With countdown at 0, a tick that still runs ends the countdown instead of scheduling
        // another one.
        handler.removeCallbacks(tick);
        countdown = 0;
    }
}
