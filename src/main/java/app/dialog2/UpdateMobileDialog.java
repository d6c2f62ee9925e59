/*
 * Lets a logged-in user change the bound phone number. It shows the current name masked, sends a
 * verification code with a 60-second resend countdown, and submits the new number and code through
 * ApiRepository. A Timer ticks once per second on a background thread and posts to a main-thread
 * Handler, which alone updates the views and the countdown. codeSending blocks the send button
 * from the moment a request starts until the countdown ends or the request fails. onDismiss stops
 * the timer so that no tick runs after the dialog closes.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import app.dialog.BindingDialogFragment;
import app.dialog.DataView;

import session.UserSession;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.bean.VerifictionCodebean;
import com.ck.speechsynthesis.databinding.DialogUpdateMobileBinding;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateMobileDialog extends BindingDialogFragment<DialogUpdateMobileBinding> {

    public ApiRepository repository;
    public OnUpdateListener listener;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * True from the moment a code request starts until the countdown ends or the request fails.
     */
    public boolean codeSending = false; // 标志变量，表示验证码发送状态
    /**
     * Decremented by 1000 per tick and reset to 60000 once it reaches zero.
     */
    public long countdownMillis = 60000; // 倒计时时间（毫秒）
    /**
     * Ticks arrive here on the main thread. Starting at 60000, the label shows 60s, 59s … 1s. The
     * 61st tick finds 0, cancels and nulls the timer and task so the next send builds new ones,
     * restores the label, and clears codeSending.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (countdownMillis <= 0) {
                if (timer != null && timerTask != null) {
                    timer.cancel();
                    timerTask.cancel();
                    timer = null;
                    timerTask = null;
                }
                binding.titleTextView.setTextColor(Color.parseColor("#269925"));
                binding.titleTextView.setText("获取验证码");
                codeSending = false;
                // 重置倒计时，以便再次发送
                countdownMillis = 60000;
            } else {
                int seconds = (int) Math.floor(countdownMillis / 1000);
                binding.titleTextView.setText("重新发送(" + seconds + "s)");
                binding.titleTextView.setTextColor(Color.parseColor("#BCBCBC"));
                countdownMillis -= 1000;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_mobile;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullWidth(false);
        setGravity(Gravity.CENTER);
        repository = new ApiRepository(RetrofitClient.getApiService(""));
        showMaskedPhone();
        bindListeners();
    }

    public final void bindListeners() {
        // titleTextView acts as the send-code button; codeEditText holds the phone number here and
        // in the change handler below.
        binding.titleTextView.setOnClickListener(v -> {
            if (!codeSending) {
                String phone = binding.codeEditText.getText().toString();
                sendVerificationCode(phone);
            }
        });

        // submitTextView only closes the dialog; the phone change is done by cancelTextView below.
        binding.submitTextView.setOnClickListener(v -> dismiss());

        binding.cancelTextView.setOnClickListener(v -> {
            //绑定手机号
            String phone = binding.codeEditText.getText().toString();
            String verificationCode = binding.mobileEditText.getText().toString();
            // The phone must be non-empty and pass isMobileExact before the code is checked; a
            // request is sent only when both checks pass.
            if(TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)){
                ToastUtils.showShort("手机号格式有误，请核实");
            }else if(TextUtils.isEmpty(verificationCode) || !RegexUtils.isMatch("^(-?[1-9]\\d*)|0$",verificationCode)){
                ToastUtils.showShort("验证码有误，请核实");
            }else{
                LoginBean loginBean = UserSession.getInstance().getLoginBean();
                RetrofitClient.subscribeWithCallback(repository.changePhone(phone, verificationCode, loginBean.getData().getToken()), new DataView<LoginBean>() {
                    @Override
                    public void showData(LoginBean loginBean) {
                        // Only code 200 counts as success: the returned bean replaces the stored
                        // login info as JSON, the listener is told, then the dialog closes. Any
                        // other code shows the server's message.
                        if(loginBean != null && loginBean.getCode()==200){
                            LogUtils.d(loginBean.getData());
                            UserSession.getInstance().saveLoginInfo(GsonUtils.toJson(loginBean));
                            ToastUtils.showShort("修改成功");
                            if (listener != null) {
                                listener.onUpdated();
                            }
                            dismiss();
                        }else{
                            ToastUtils.showShort(loginBean.getMessage());
                        }
                    }
                    @Override
                    public void showMessage(String message) {
                        // A failed request shows a generic failure toast and leaves the dialog
                        // open for another try.
                        ToastUtils.showShort("修改失败");
                    }
                    @Override
                    public void clear() {}
                });
            }
        });
    }

    public final void showMaskedPhone() {
        LoginBean loginBean = UserSession.getInstance().getLoginBean();
        if (loginBean != null) {
            String mobilePhone = loginBean.getData().getName();//获取用户名称
            // Masks the middle four digits of the first 11-digit run, so 12345678901 becomes
            // 123****8901; a name without such a run is shown unchanged.
            String maskedPhone = mobilePhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            binding.hintTextView.setText(maskedPhone);
        }
    }

    public void setCallback(OnUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Returns at once while a request or countdown is active. codeSending is set before the
     * request so that repeat taps cannot send twice. A failure clears it; a success leaves it set
     * until the handler's countdown finishes.
     */
    public void sendVerificationCode(String phone) {
        if (codeSending) {
            return;
        }
        if(TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)){
            ToastUtils.showShort("手机号格式有误，请核实");
        }else{
            codeSending = true;
            RetrofitClient.subscribeWithCallback(repository.sendCode(2,phone), new DataView<VerifictionCodebean>() {
                @Override
                public void showData(VerifictionCodebean verifictionCodebean) {
                    ToastUtils.showShort("验证码已发送至手机，请注意查收");
                    // Timer and task are created only when null. The handler nulls both at the end
                    // of each countdown, so every send schedules a fresh task, since a TimerTask
                    // can be scheduled only once.
                    if(timer == null){timer = new Timer();}
                    if(timerTask == null){
                        timerTask =new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(0);
                            }
                        };
                    }
                    // Zero delay makes the first tick show 60s at once, then one tick every 1000
                    // ms.
                    timer.schedule(timerTask, 0, 1000);
                }
                @Override
                public void showMessage(String message) {
                    codeSending = false;
                }
                @Override
                public void clear() {}
            });
        }
    }

    /**
     * Called after a successful phone change, before the dialog dismisses itself.
     */
    public interface OnUpdateListener {
        void onUpdated();
    }
}
