/*
 * Shows the first-run consent dialog on the launcher. If the user agrees, it starts the app's data
 * and the third-party SDKs; if the user refuses, it closes the launcher. setupViews builds one
 * text from plain strings and two tappable, coloured links that open in-app pages, then wires the
 * agree and refuse buttons. Agreeing runs a fixed order: write default settings to MMKV, dismiss,
 * call initAppData on the host launcher, then initialise JVerification, register with WeChat and
 * configure Umeng. The activity field is read by all of these steps.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.dialog.BindingDialogFragment;

import app.speech.net.ApiConfig;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogPrivacyPolicyBinding;
import com.ck.speechsynthesis.ui.activity.h5.H5Activity;
import com.ck.speechsynthesis.ui.activity.launcher.LauncherActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * The launcher hands itself in through the constructor; a dialog the framework restores comes
 * through the no-arg one, and setupViews takes the host launcher in both cases.
 */
@SuppressLint("ValidFragment")
public class PrivacyPolicyDialog extends BindingDialogFragment<DialogPrivacyPolicyBinding> {

    /**
     * Host launcher used by the button handlers and every SDK init call; setupViews overwrites
     * whatever the constructor stored here.
     */
    public LauncherActivity activity;

    public PrivacyPolicyDialog() {
    }

    public PrivacyPolicyDialog(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public void setupViews() {
        // Re-read from the host so that a dialog built by the no-arg constructor still gets a
        // launcher; the cast throws ClassCastException if the host is any other activity.
        activity = (LauncherActivity) getActivity();
        setDialogCancelable(true);
        // Tapping outside does not close the dialog, so the user has to answer through the agree
        // or refuse buttons.
        setCanceledOnTouchOutside(false);
        setFullWidth(false);
        setGravity(Gravity.CENTER);
        binding.firstTextView.setText("如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。在使用本产品之前，请您阅读本相关的");
        SpannableString userAgreementLink=new SpannableString("《用户协议》");
        // The clickable span covers the whole link text, so a tap anywhere on it opens H5Activity
        // with page type 2; the privacy link below passes 3 instead.
        userAgreementLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.i("点击隐私协议");
                H5Activity.start(getActivity(), 2);
            }
        },0,userAgreementLink.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans run from 0 to the string's length with exclusive bounds, so the colour and
        // click stay on this fragment and do not spread to text appended after it.
        userAgreementLink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.color_00AA26)),0,userAgreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.firstTextView.append(userAgreementLink);
        binding.firstTextView.append("和");
        SpannableString privacyPolicyLink=new SpannableString("《隐私协议》");
        privacyPolicyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.i("点击隐私协议");
                H5Activity.start(getActivity(), 3);
            }
        },0,privacyPolicyLink.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyLink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.color_00AA26)),0,privacyPolicyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.firstTextView.append(privacyPolicyLink);
        binding.firstTextView.append("，点击“同意”表示您已经完全清楚并接受各条款。");
        //使链接可点击
        binding.firstTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // 使用 ViewBinding 访问视图
        binding.thirdTextView.setOnClickListener(this::onAgreeClicked);
        // thirdTextView is the agree button and secondTextView the refuse button; the
        // ClickableSpans only react to taps because LinkMovementMethod was set on the text view
        // just before.
        binding.secondTextView.setOnClickListener(this::onRefuseClicked);
    }

    /**
     * Order matters: defaults are written before the launcher's initAppData runs, and the SDKs
     * start only after that.
     */
    private void onAgreeClicked(View view) {
        //设置默认值
        initMmkvDefaults();
        // 点击同意，进入下一步操作
        dismiss();
        activity.initAppData();
        initJVerification();
    }

    /**
     * JVerification init is asynchronous. preLogin starts from its callback whatever code it
     * reports, while WeChat registration and the Umeng setup run at once without waiting for it.
     */
    public final void initJVerification(){
        //设置debug模式
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(activity, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("MyApp","[init] code = " + code + " result = " + result);
                preLogin();
            }
        });
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initUmeng();
    }

    /**
     * Any result other than 7000 sets ApiConfig.featureEnabled to false, and 7000 leaves the flag
     * as it was, so this call can only turn the feature off. 5000 is passed to the library as the
     * pre-login timeout.
     */
    public final void preLogin() {
        JVerificationInterface.preLogin(activity, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                if (code != 7000) {
                    ApiConfig.featureEnabled = false;
                }
            }
        });
    }

    public void initUmeng(){
        // The channel comes from the app's manifest meta-data key VOL_CHANNEL and is handed to
        // UMConfigure.init for attribution.
        String channel = MetaDataUtils.getMetaDataInApp("VOL_CHANNEL");
        UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"); // 微信 appid appsecret
        PlatformConfig.setWXFileProvider("com.umeng.soexample.fileprovider");
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setProcessEvent(true);
        //开启自动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * Runs on every agree tap and overwrites any stored values. Types differ by key:
     * app_first_action and use_yhj are booleans, the progress_* keys are ints, and the rest are
     * strings such as "16000". Readers must decode each key with the matching type.
     */
    public void initMmkvDefaults() {
        MMKV.defaultMMKV().encode("app_first_action", true);
        MMKV.defaultMMKV().encode("encode_type", "wav");
        MMKV.defaultMMKV().encode("sample_rate", "16000");
        MMKV.defaultMMKV().encode("pitch_level", "0");
        MMKV.defaultMMKV().encode("short_volume", "1.0");
        MMKV.defaultMMKV().encode("short_speed_level", "1.0");
        MMKV.defaultMMKV().encode("long_volume", "50");
        MMKV.defaultMMKV().encode("long_speed_level", "0");
        MMKV.defaultMMKV().encode("progress_ys", 50);
        MMKV.defaultMMKV().encode("progress_yl", 50);
        MMKV.defaultMMKV().encode("progress_yd", 50);
        MMKV.defaultMMKV().encode("use_yhj", false);
    }

    /**
     * Refusing closes the dialog first and then asks the launcher to close, so no SDK or app data
     * is initialised.
     */
    private void onRefuseClicked(View view) {
        // 点击拒绝，退出应用
        dismiss();
        activity.closeActivity();
    }
}
