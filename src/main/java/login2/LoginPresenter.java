/*
 * Runs the login entry point for a LoginView. startLogin sends an already logged-in user to
 * ExitLoginActivity, falls back to WxLoginActivity when ApiConfig.featureEnabled is off, and
 * otherwise opens the SDK one-click auth page after setupAuthUi installs the two pages built by
 * createAuthUiConfig and createLandscapeAuthUiConfig. When the SDK reports success, its token goes
 * to the LoginModel. On a successful server reply, the auth page is dismissed, the bean is given
 * to the view through the inherited view field, and the bean is stored in UserSession as JSON. The
 * open* helpers and dispatchCachedUser only start screens or re-send the stored user.
 */
package login2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dialog.DataView;
import app.dialog.WeakViewHolder;
import app.speech.net.ApiConfig;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.ui.activity.buyvip.BuyVIPActivity;
import com.ck.speechsynthesis.ui.activity.exitlogin.ExitLoginActivity;
import com.ck.speechsynthesis.ui.activity.h5.H5Activity;
import com.ck.speechsynthesis.ui.activity.mobilelogin.MobileLoginActivity;
import com.ck.speechsynthesis.ui.activity.service.ServiceActivity;
import com.ck.speechsynthesis.ui.activity.wxlogin.WxLoginActivity;

import session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends WeakViewHolder<LoginView> {

    /**
     * Created once in the constructor. Every one-click login started by startLogin goes through
     * this instance.
     */
    public final LoginModel model;

    public LoginPresenter(final Activity context) {
        this.model = new LoginModelImpl();
    }

    /**
     * Builds the second page configuration that setupAuthUi passes to the SDK. It is a simpler
     * page with a background image, a right-aligned nav button and a small back icon, and it has
     * none of the alternative-login buttons of createAuthUiConfig. Each call creates new View
     * objects bound to the given context, so every setupAuthUi call produces a fresh config.
     */
    public final JVerifyUIConfig createLandscapeAuthUiConfig(Context context) {
        // 自定义授权界面
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        // 创建隐私条款集合
        List<PrivacyBean> privacyList = new ArrayList<>();
        // Two agreement entries for the privacy line, each pairing a displayed name with the page
        // it links to. createAuthUiConfig builds the same pair again.
        privacyList.add(new PrivacyBean("《用户协议》", "https://docs.example/agreement/terms.html", ""));
        privacyList.add(new PrivacyBean("《隐私政策》", "https://docs.example/agreement/privacy.html", ""));

        // 1. 导航栏相关配置
        // 创建导航栏自定义按钮
        Button navButton = new Button(context);
        navButton.setText("导航栏按钮");
        navButton.setTextColor(0xFF3A404C);
        navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // WRAP_CONTENT sizing plus ALIGN_PARENT_RIGHT pins the button to the right edge of the
        // RelativeLayout it is placed in.
        RelativeLayout.LayoutParams navButtonRLP = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navButtonRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        navButton.setLayoutParams(navButtonRLP);

        // 2. 自定义布局
        // 创建自定义返回按钮
        ImageView customView = new ImageView(context);
        customView.setImageResource(R.drawable.vector_ic_back);
        // A square 15dp icon set 20dp in from the top and left. dp2px converts to pixels, so 20dp
        // on a screen with density 3.0 becomes 60px.
        RelativeLayout.LayoutParams customViewRLP = new RelativeLayout.LayoutParams(
            SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        customViewRLP.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20), 0, 0);
        customView.setLayoutParams(customViewRLP);

        // Image settings such as main_bg and icon are plain name strings rather than R ids, unlike
        // the drawables set on the views above. The vertical offsets grow from logo 30 to number
        // 150, slogan 185 and button 210, so these elements stack downward in that order below the
        // title bar. The privacy line has its own offset of 10.
        builder
                // 设置自定义背景
                .setAuthBGImgPath("main_bg")
                // 1.导航栏相关配置
                // 设置导航栏背景颜色
                .setNavColor(Color.parseColor("#0086D0"))
                // 设置导航栏文字
                .setNavText("登录")
                // 设置导航栏文字颜色
                .setNavTextColor(Color.WHITE)
                // 设置Logo宽高
                .setLogoWidth(70)
                .setLogoHeight(70)
                // 设置Logo是否隐藏
                .setLogoHidden(false)
                // 设置号码栏字体颜色
                .setNumberColor(0xFF333333)
                // 设置号码栏字体大小
                .setNumberSize(15)
                // 设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                // 设置登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)
                // 设置隐私条款名称和链接
                .setPrivacyNameAndUrlBeanList(privacyList)
                // 设置隐私条款基础文字颜色及协议颜色
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                // 设置slogan文字颜色
                .setSloganTextColor(0xFF999999)
                // 设置Logo相对于标题栏下边缘y偏移
                .setLogoOffsetY(30)
                // 设置Logo图片
                .setLogoImgPath("icon")
                // 设置号码栏相对于标题栏下边缘y偏移
                .setNumFieldOffsetY(150)
                // 设置slogan相对于标题栏下边缘y偏移
                .setSloganOffsetY(185)
                // 设置登录按钮相对于标题栏下边缘y偏移
                .setLogBtnOffsetY(210)
                // 设置隐私条款相对于标题栏下边缘y偏移
                .setPrivacyOffsetY(10)
                // 设置隐私条款默认选中状态
                .setPrivacyState(false)
                // 设置导航栏透明
                .setNavTransparent(true)
                // 设置状态栏透明
                .setStatusBarTransparent(true)
                // 设置状态栏字体为暗黑色，true为暗黑，false为白色
                .setStatusBarDarkMode(true)
                // 设置导航栏暗色模式
                .setNavBarDarkMode(true)
                // 2.导航栏自定义按钮
                .addNavControlView(navButton, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // The click only shows a toast and does nothing else with the auth page.
                        Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                    }
                })
                // 3.自定义布局
                .addCustomView(customView, true, null);
        return builder.build();
    }


    /**
     * Builds the first page configuration that setupAuthUi passes to the SDK. It is the full
     * one-click page, with a hidden nav bar, a styled login button, a privacy line with a
     * checkbox, and a bottom row of alternative-login buttons inflated from a layout. Those
     * buttons close the auth page before starting MobileLoginActivity or WxLoginActivity. Like the
     * landscape builder, each call creates new views bound to the given context.
     */
    public final JVerifyUIConfig createAuthUiConfig(Context context) {
        // 自定义授权界面
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        // 创建Logo示例图片控件
        ImageView logoImg = new ImageView(context);
        logoImg.setImageResource(R.drawable.ic_main_icon);

        // 创建布局参数
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置为居中
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoImg.setLayoutParams(logoParams);

        // 创建隐私条款集合
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("《用户协议》", "https://docs.example/agreement/terms.html", ""));
        privacyList.add(new PrivacyBean("《隐私政策》", "https://docs.example/agreement/privacy.html", ""));
        // 1.导航栏相关配置
        // 创建导航栏自定义按钮
        Button navButton = new Button(context);
        navButton.setText("导航栏按钮");
        navButton.setTextColor(0xFF3A404C);
        navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams navButtonRLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navButtonRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        navButton.setLayoutParams(navButtonRLP);

        // 2.自定义弹窗图片
        // 创建自定义弹窗图片
        ImageView dialogImgView = new ImageView(context);
        dialogImgView.setBackgroundResource(R.drawable.vector_splash_logo);
        // 创建布局参数
        RelativeLayout.LayoutParams dialogImgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置为水平居中，距离顶部一定间距
        dialogImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed 235dp from the top of the layout, which is 705px at density 3.0. The view is
        // added later with addCustomView.
        dialogImgParams.topMargin = SizeUtils.dp2px(235);
        dialogImgView.setLayoutParams(dialogImgParams);


        // 3.自定义视图
        // 创建一个布局用于添加按钮
        LinearLayout linearLayout = new LinearLayout(context);
        //加载视图
        final View customView = LayoutInflater.from(context).inflate(R.layout.account_login_one_clock_button, null);
        // Inflating with a null root leaves the view without LayoutParams. This addView gives it
        // the LinearLayout defaults, and the getLayoutParams call further down relies on that, so
        // this step must come first.
        linearLayout.addView(customView);

        // 为视图中的按钮添加点击事件
        View mobilebtn =  customView.findViewById(R.id.one_clock_moblie);
        // Both ids must exist in account_login_one_clock_button. findViewById returns null for a
        // missing id, and the setOnClickListener calls below would then throw a
        // NullPointerException.
        View wechatbtn =  customView.findViewById(R.id.one_clock_wechat);
        // 手机号登录
        mobilebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK auth page is closed first, so the one-click page is not left open behind
                // the mobile login screen. The context captured from the method argument starts
                // the new activity.
                JVerificationInterface.dismissLoginAuthActivity();
                MobileLoginActivity.start(context);
            }
        });
        // 微信登录
        wechatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the mobile button: close the one-click page, then open
                // WxLoginActivity.
                JVerificationInterface.dismissLoginAuthActivity();
                WxLoginActivity.start(context);
            }
        });
        // These are the default params assigned by the earlier addView. Only the width is changed,
        // so the inflated row fills the LinearLayout instead of wrapping its content.
        ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();
        // 将视图的宽度设置为与父布局同宽
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customView.setLayoutParams(layoutParams);

        // The container spans the full width and sits at the bottom of the auth page. A 110dp
        // bottom margin (330px at density 3.0) lifts it above the edge, and CENTER_HORIZONTAL
        // keeps it centred.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置为底部对齐并水平居中
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 为veiw设置新的布局参数
        linearParams.setMargins(0, 0, 0,SizeUtils.dp2px(110));
        linearLayout.setLayoutParams(linearParams);

        //4.添加自定义布局
        ImageView backView = new ImageView(context);
        backView.setImageResource(R.drawable.right);
        // A square 25dp icon set 20dp in from the top-left corner, larger than the 15dp icon on
        // the landscape page.
        RelativeLayout.LayoutParams customViewRLP = new RelativeLayout.LayoutParams(
                SizeUtils.dp2px(25), SizeUtils.dp2px(25));
        customViewRLP.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20), 0, 0);
        backView.setLayoutParams(customViewRLP);

        // Offsets here run logo 120, privacy 280, number 300, slogan 340 and login button 385, all
        // from the title bar's lower edge. The privacy line therefore sits between the logo and
        // the number field rather than at the bottom. The login button is 325 wide and 50 high,
        // with the image selecor_corner_blue. The privacy checkbox starts unchecked, and the check
        // dialog and hint toast are enabled for when it is left unchecked. The hint toast is
        // created once, here, from the given context.
        builder
                // 1.导航栏相关
                // 设置导航栏背景颜色
                .setNavColor(Color.parseColor("#0086D0"))
                // 设置导航栏文字
                .setNavText("登录")
                // 设置导航栏文字颜色
                .setNavTextColor(Color.WHITE)
                // 设置隐私页导航栏返回按钮图片
                .setPrivacyNavReturnBtnPath("ic_arrow_black_left")
                // 设置关闭界面时是否开启动画
                .setNeedCloseAnim(true)
                // 设置启动界面切换效果是否开启动画
                .setNeedStartAnim(true)
                // 2.图片及图片标题
                // 设置Logo宽度
                .setLogoWidth(92)
                // 设置Logo高度
                .setLogoHeight(92)
                // 设置Logo是否隐藏
                .setLogoHidden(false)
                // 设置号码栏字体大小
                .setNumberSize(30)
                // 设置号码栏字体颜色
                .setNumberColor(0xFF333333)
                // 设置slogan字体大小
                .setSloganTextSize(17)
                // 3.按钮相关
                // 设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                // 设置登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)
                // 设置隐私条款名和URL
                .setPrivacyNameAndUrlBeanList(privacyList)
                // 将隐私条款的中文名加上书名号
                .setPrivacyWithBookTitleMark(true)
                // 设置隐私条款中的文字是否添加下划线
                .setPrivacyUnderlineText(true)
                .setPrivacyText("登录即代表同意", "")
                // 设置隐私条款基础文字颜色及协议颜色
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                // 设置运营商隐私条款前的复选框未选中状态图片
                .setUncheckedImgPath("ic_login_unselect")
                // 设置运营商隐私条款前的复选框的选中状态图片
                .setCheckedImgPath("ic_login_select")
                // 设置隐私条款前的复选框大小
                .setPrivacyCheckboxSize(15)
                // 设置隐私条款文字大小
                .setPrivacyTextSize(13)
                // 4.授权页面
                // 设置slogan文字颜色
                .setSloganTextColor(0xFF999999)
                // 设置Logo相对于标题栏下边缘y偏移
                .setLogoOffsetY(120)
                // 设置Logo图片
                .setLogoImgPath("icon")
                // 设置号码栏相对于标题栏下边缘y偏移
                .setNumFieldOffsetY(300)
                // 设置slogan相对于标题栏下边缘y偏移
                .setSloganOffsetY(340)
                // 设置登录按钮相对于标题栏下边缘y偏移
                .setLogBtnOffsetY(385)
                // 设置登录按钮高度
                .setLogBtnHeight(50)
                // 设置登录按钮宽度
                .setLogBtnWidth(325)
                .setLogBtnTextSize(18)
                // 设置登录按钮背景图片
                .setLogBtnImgPath("selecor_corner_blue")
                // 设置隐私条款默认选中状态
                .setPrivacyState(false)
                // 设置导航栏透明
                .setNavTransparent(true)
                // 设置状态栏显示
                .setStatusBarHidden(false)
                // 隐藏导航栏
                .setNavHidden(true)
                // 设置虚拟按键隐藏
                .setVirtualButtonHidden(true)
                .setStatusBarTransparent(true)
                .setVirtualButtonTransparent(true)
                .setPrivacyVirtualButtonTransparent(true)
                .setStatusBarDarkMode(true)
                .setNavBarDarkMode(false)
                // 5.Toast
                // 启用隐私协议选择框弹窗
                .enablePrivacyCheckDialog(true)
                //隐私栏Toast文案
                .enableHintToast(true, Toast.makeText(context, "亲，你要勾选下协议啊", Toast.LENGTH_SHORT))
                // 6.隐私条款栏
                // 设置隐私条款复选框是否居中
                .setPrivacyCheckboxInCenter(true)
                // 相对于屏幕左边x偏移
                .setPrivacyOffsetX(30)
                // 设置隐私条款栏相对于标题栏下边缘y偏移
                .setPrivacyOffsetY(280)
                // 设置是否隐藏隐私条款的checkbox框
                .setPrivacyCheckboxHidden(false)
                // 设置隐私条款文字居中
                .setPrivacyTextCenterGravity(true)
                // 设置隐私页导航栏背景颜色
                .setPrivacyNavColor(ContextCompat.getColor(context, R.color.g_main_nav_color))
                // 设置隐私页导航栏文字颜色
                .setPrivacyNavTitleTextColor(ContextCompat.getColor(context, R.color.g_main_white))
                // 7.自定义导航按钮
                .addNavControlView(navButton, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Like the landscape page, this nav button only shows a toast.
                        Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                    }
                })
                // 8.自定义视图
                .addCustomView(backView, true, null)
                .addCustomView(dialogImgView, false, null)
                .addCustomView(linearLayout, true, new JVerifyUIClickCallback() {
                    // Taps on the container do nothing here. The mobile and WeChat buttons inside
                    // it carry their own listeners, set above.
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                });
        return builder.build();
    }

    /**
     * Forwards straight to the activity starter with the caller's context. openService does the
     * same for ServiceActivity.
     */
    public void openBuyVip(Context context) {
        BuyVIPActivity.start(context);
    }

    public void openService(Context context){
        ServiceActivity.start(context);
    }

    public void openPrivacyPolicy(Context context){
        // Passes page selector 3 to H5Activity, while openUserAgreement passes 2. H5Activity
        // decides which page each number opens.
        H5Activity.start(context,3);
    }

    public void openUserAgreement(Context context){
        H5Activity.start(context,2);
    }
    public void dispatchCachedUser(){
        // Sends whatever UserSession currently holds through the same onLoginResult callback used
        // after a fresh login. The view therefore sees stored and new logins the same way.
        view.onLoginResult(UserSession.getInstance().getUser());
    }

    /**
     * 启动登录流程：
     * 1. 如果已经登录，跳转到退出页面
     * 2. 如果功能开关开启，使用极光认证一键登录
     * 3. 如果功能开关关闭，跳转到微信登录页
     *
     * @param context 当前页面上下文
     */
    public void startLogin(Context context) {
        // 已登录，跳转退出登录页
        if (UserSession.getInstance().isLogin()) {
            // Returning here stops a logged-in user from starting a second login.
            ExitLoginActivity.start(context);
            return;
        }
        // 开关开启，走一键登录
        if (ApiConfig.featureEnabled) {
            // The custom pages must be installed before loginAuth opens the auth page.
            setupAuthUi(context);
            // Results arrive in onResult with a code, content and operator. Only content is used,
            // as the token for the server login. Page events go to the empty AuthPageEventListener
            // below and are ignored.
            JVerificationInterface.loginAuth(context, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    // Only code 6000 goes on to the server login. Any other code is dropped here,
                    // with no toast and no view callback.
                    if (code == 6000){
                        // content is passed unchanged as the token. LoginModel.login reports back
                        // through this DataView.
                        model.login(content, new DataView<LoginBean>() {
                            @Override
                            public void showData(LoginBean data) {
                                if (data != null) {
                                    // A non-null bean is a server reply, and code 200 is the only
                                    // success branch. Any other code only toasts the reply's
                                    // message: the view is not notified and the auth page is not
                                    // dismissed.
                                    if(data.getCode() == 200){
                                        // On success the auth page is closed, then the view gets
                                        // the bean, then it is saved as JSON in UserSession. The
                                        // view therefore receives the bean before saveUser runs.
                                        JVerificationInterface.dismissLoginAuthActivity();
                                        view.onLoginResult(data);
                                        UserSession.getInstance().saveUser(GsonUtils.toJson(data));
                                        ToastUtils.showShort("登录成功");
                                    }else {
                                        ToastUtils.showShort(data.getMessage());
                                    }
                                }else {
                                    // A null bean counts as failure. The view is called with null,
                                    // so every onLoginResult implementation must accept a null
                                    // argument.
                                    ToastUtils.showShort("登录失败");
                                    view.onLoginResult(null);
                                }
                            }

                            @Override
                            public void showMessage(String message) {
                                // Messages passed by RetrofitClient are only toasted. The view is
                                // not notified and the auth page is not dismissed.
                                ToastUtils.showShort(message);
                            }

                            @Override
                            public void clear() {

                            }
                        });
                    }
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                }
            });

        /* 开关关闭，直接跳微信页 */
        } else {
            // With the flag off, no SDK call is made, and login goes straight to WxLoginActivity.
            WxLoginActivity.start(context);
        }
    }

    //初始化UI
    public final void setupAuthUi(Context context) {
        // Installs both page configs in one call. Because each builder creates new views from the
        // context, both pages are rebuilt every time startLogin takes the one-click path.
        JVerificationInterface.setCustomUIWithConfig(
                createAuthUiConfig(context),
                createLandscapeAuthUiConfig(context)
        );
    }

}
