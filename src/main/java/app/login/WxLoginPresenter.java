/*
 * Runs WeChat login on a login screen. startWeixinLogin stops until the agreement is toggled on.
 * It then stores the activity and asks UMShareAPI for WeChat platform info through authListener.
 * On success, fetchWeixinInfo asks a second time and sends the openid, name, unionid and avatar
 * URL to LoginApi. A response with code 200 is saved to UserSession as JSON and the activity is
 * finished; any other code shows the server message. The loading view shown in onStart is hidden
 * on error, on cancel, or when the second request completes.
 */
package app.login;

import android.app.Activity;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import session.UserSession;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.ui.activity.mobilelogin.MobileLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WxLoginPresenter extends WeakViewHolder<WxLoginView> {

  public LoginApi loginApi = new LoginApiClient();
  /**
   * The listener reads the activity field, so startWeixinLogin sets it before starting the
   * request.
   */
  public UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
      view.showLoading("登录中");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      LogUtils.d("onComplete");
      // This first callback's data is ignored; the user fields come from the second platform-info
      // request.
      fetchWeixinInfo(activity);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      view.hideLoading();
      ToastUtils.showShort(t.getMessage());
      LogUtils.d("authListener 错误" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      view.hideLoading();
      LogUtils.d("UMAuthListener 用户已取消");
    }
  };
  /**
   * Starts false on each new presenter, so the agreement must be ticked before any login request
   * is made.
   */
  public boolean agreed = false;
  public Activity activity;

  public void toggleAgreement() {
    if (agreed) {
      agreed = false;
      view.setAgreementUnchecked();
    } else {
      agreed = true;
      view.setAgreementChecked();
    }
  }

  public final void fetchWeixinInfo(Activity activity) {
    UMShareAPI.get(activity).getPlatformInfo(activity,
        SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA platform) {

          }

          @Override
          public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            view.hideLoading();
            StringBuilder builder = new StringBuilder();
            // Each returned field is logged as "key : value" on its own line before the login
            // call.
            for (String key : data.keySet()) {
              builder.append(key).append(" : ").append(data.get(key)).append("\n");
            }
            LogUtils.d(builder.toString());
            loginApi
                .login(data.get("openid"),data.get("name"),data.get("unionid"),data.get("profile_image_url"),new DataView<LoginBean>(){
                  @Override
                  public void clear() {

                  }

                  @Override
                  public void showData(LoginBean bean) {
                    // A null bean gets a generic failure toast, while a non-200 code shows the
                    // server's own message.
                    if(bean !=null){
                      if(bean.getCode() ==200){
                        UserSession.getInstance().save(GsonUtils.toJson(bean));
                        ToastUtils.showShort("登录成功");
                        // The activity finished here is the method parameter, not the stored
                        // field.
                        activity.finish();
                      }else{
                        ToastUtils.showShort(bean.getMessage());
                      }
                    }else{
                      ToastUtils.showShort("登录失败");
                    }
                  }

                  @Override
                  public void showMessage(String msg) {

                  }
                });
          }

          @Override
          public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            view.hideLoading();
          }

          @Override
          public void onCancel(SHARE_MEDIA platform, int action) {
            view.hideLoading();
          }
        });
  }


  public void exitToMobileLogin(Activity activity) {
    // The activity is finished first and is then used as the context for starting the mobile login
    // screen.
    activity.finish();
    MobileLoginActivity.start(activity);
  }

  public void startWeixinLogin(Activity activity) {
    if (!agreed) {
      ToastUtils.showShort("请阅读用户协议与隐私协议并勾选");
      return;
    }
    this.activity = activity;
    UMShareAPI.get(activity)
        .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);
  }


}
