/*
 * Runs the splash screen. On first launch it shows a privacy dialog. Otherwise it starts the
 * verification, WeChat and Umeng SDKs, writes default synthesis settings to MMKV and asks the
 * presenter for app info. When the presenter answers through onAppInfoLoaded, more keys are stored
 * and the screen moves to MainActivity no sooner than two seconds after startTime, which
 * initObservers records. The jump is one shared Runnable, so the same object is both posted and
 * later removed in onDestroy.
 */
package com.ck.speechsynthesis.ui.activity.launcher;

import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.blankj.utilcode.util.MetaDataUtils;
import com.ck.speechsynthesis.IApplication;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.AppInfoBean;
import com.ck.speechsynthesis.databinding.ActivityLauncherBinding;
import com.ck.speechsynthesis.ui.activity.main.MainActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import app.dialog2.PrivacyPolicyDialog;
import app.speech.net.ApiConfig;

import session.UserSession;

import launchermvp.LauncherPresenter;
import launchermvp.LauncherView;

import util.DelayedTasks;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherView, LauncherPresenter>
        implements LauncherView {

    public PrivacyPolicyDialog privacyDialog;
    public long startTime;
    /**
     * Held in a field so the exact instance given to DelayedTasks can later be passed to
     * removeCallbacks; a new method reference each time would not match it.
     */
    public final Runnable toMainRunnable = this::goToMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initImmersionBar() {
        setImmersionEnabled(true);
        super.initImmersionBar();
    }

    @Override
    public void initView() {
        // A missing key reads as false, so a fresh install takes the dialog branch. That branch
        // does not call initAppData, so no SDK is started and no app info is requested from here.
        if (!MMKV.defaultMMKV().decodeBool("app_first_action", false)) {
            privacyDialog = new PrivacyPolicyDialog(this);
            privacyDialog.show(getFragmentManager(), "");
        } else {
            initAppData();
        }
    }

    @Override
    public void initListener() {
        // 启动页不处理点击事件
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObservers() {
        startTime = System.currentTimeMillis();
    }

    private void goToMain() {
        // Finishing right after starting MainActivity takes the splash off the back stack, so Back
        // from the main screen does not return here.
        MainActivity.start(this);
        finish();
    }

    public final void initSdks() {
        JVerificationInterface.setDebugMode(false);
        // preLogin is started only from this init callback, whatever code init reports, so
        // pre-fetching never runs before init has answered.
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("MyApp", "[init] code = " + code + " result = " + result);
                preLogin();
            }
        });
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WX_APP_ID");
        initUmengAndWeixin();
    }

    public final void preLogin() {
        // 5000 is the timeout passed to preLogin. Any result code other than 7000 clears
        // ApiConfig.featureEnabled; a 7000 result leaves the flag as it was.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                // 预取号失败时关闭该功能
                if (code != 7000) {
                    ApiConfig.featureEnabled = false;
                }
            }
        });
    }

    public final void navigateAfterDelay() {
        // 启动页至少停留2秒
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: startTime is 0 and the app info arrives at 500 ms, so elapsed is 500 and the
        // jump is posted with a 1500 ms delay. At 2600 ms it is posted at once. At exactly 2000
        // the else branch runs with a delay of 0.
        if (elapsed > 2000) {
            DelayedTasks.post(toMainRunnable);
        } else {
            DelayedTasks.postDelayed(toMainRunnable, 2000 - elapsed);
        }
    }

    @Override
    public LauncherPresenter createPresenter() {
        return new LauncherPresenter();
    }

    @Override
    public void onAppInfoLoaded(AppInfoBean bean) {
        AppInfoBean.DataBean data = bean.getData();
        // The Aliyun keys are reset to empty strings here; MainActivity fills them from its own
        // app-info refresh when the server sends an appkey. The font keys are reset to the default
        // voice before navigation starts, overwriting any earlier choice.
        MMKV.defaultMMKV().encode("aliyun_appkey", "");
        MMKV.defaultMMKV().encode("aliyun_token", "");
        MMKV.defaultMMKV().encode("free_times", data.getFree_times());
        MMKV.defaultMMKV().encode("kefu_phone", data.getKefu_phone());
        MMKV.defaultMMKV().encode("kefu_ercode", data.getKefu_ercode());
        MMKV.defaultMMKV().encode("font_name", "aiqi");
        MMKV.defaultMMKV().encode("font_name_cn", "艾琪");
        MMKV.defaultMMKV().encode("font_synopsis", "普通话 温柔女声");
        navigateAfterDelay();
    }

    public void initAppData() {
        initSdks();
        // Defaults are written before the request is sent, so they are already in MMKV when
        // onAppInfoLoaded runs.
        saveDefaultSettings();
        presenter.requestAppInfo(UserSession.getInstance().getToken());
    }

    public void initUmengAndWeixin() {
        // The channel comes from the VOL_CHANNEL meta-data entry, read through MetaDataUtils.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", MetaDataUtils.getMetaDataInApp("VOL_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.umeng.soexample.fileprovider");
        // Umeng's own crash capture is turned off, and page tracking is set to automatic.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void closeActivity() {
        finish();
    }

    public void saveDefaultSettings() {
        // Every value here is stored as a string except the three progress keys, which are ints,
        // so readers must decode each key with the matching type.
        MMKV.defaultMMKV().encode("font_name", "aiqi");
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A launcher closed during the delay opens no main screen.
        IApplication.getHandler().removeCallbacks(toMainRunnable);
        // Dropping the reference lets the dialog object be collected along with the activity.
        if (privacyDialog != null) {
            privacyDialog = null;
        }
    }
}
