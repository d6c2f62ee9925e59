// Stand-in for JVerification's JVerifyUIConfig (see JVerificationInterface): holds the auth-page
// settings the app makes; the stand-in shows no auth page, so nothing draws them.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    /** Setter name without "set" (e.g. "NavColor") to its value; several values come as a List. */
    public final Map<String, Object> settings;
    public final List<View> customViews;

    JVerifyUIConfig(Builder builder) {
        settings = new LinkedHashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        final Map<String, Object> settings = new LinkedHashMap<>();
        final List<View> customViews = new ArrayList<>();

        Builder put(String name, Object... values) {
            settings.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder setAuthBGImgPath(String path) { return put("AuthBGImgPath", path); }
        public Builder setNavColor(int color) { return put("NavColor", color); }
        public Builder setNavText(String text) { return put("NavText", text); }
        public Builder setNavTextColor(int color) { return put("NavTextColor", color); }
        public Builder setNavTransparent(boolean on) { return put("NavTransparent", on); }
        public Builder setNavHidden(boolean on) { return put("NavHidden", on); }
        public Builder setNavBarDarkMode(boolean on) { return put("NavBarDarkMode", on); }
        public Builder setLogoWidth(int width) { return put("LogoWidth", width); }
        public Builder setLogoHeight(int height) { return put("LogoHeight", height); }
        public Builder setLogoHidden(boolean on) { return put("LogoHidden", on); }
        public Builder setLogoOffsetY(int y) { return put("LogoOffsetY", y); }
        public Builder setLogoImgPath(String path) { return put("LogoImgPath", path); }
        public Builder setNumberColor(int color) { return put("NumberColor", color); }
        public Builder setNumberSize(int size) { return put("NumberSize", size); }
        public Builder setNumFieldOffsetY(int y) { return put("NumFieldOffsetY", y); }
        public Builder setSloganTextColor(int color) { return put("SloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return put("SloganTextSize", size); }
        public Builder setSloganOffsetY(int y) { return put("SloganOffsetY", y); }
        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("LogBtnTextColor", color); }
        public Builder setLogBtnTextSize(int size) { return put("LogBtnTextSize", size); }
        public Builder setLogBtnOffsetY(int y) { return put("LogBtnOffsetY", y); }
        public Builder setLogBtnWidth(int width) { return put("LogBtnWidth", width); }
        public Builder setLogBtnHeight(int height) { return put("LogBtnHeight", height); }
        public Builder setLogBtnImgPath(String path) { return put("LogBtnImgPath", path); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return put("PrivacyNameAndUrlBeanList", list); }
        public Builder setAppPrivacyColor(int baseColor, int clauseColor) { return put("AppPrivacyColor", baseColor, clauseColor); }
        public Builder setPrivacyText(String before, String after) { return put("PrivacyText", before, after); }
        public Builder setPrivacyTextSize(int size) { return put("PrivacyTextSize", size); }
        public Builder setPrivacyOffsetX(int x) { return put("PrivacyOffsetX", x); }
        public Builder setPrivacyOffsetY(int y) { return put("PrivacyOffsetY", y); }
        public Builder setPrivacyState(boolean checked) { return put("PrivacyState", checked); }
        public Builder setPrivacyWithBookTitleMark(boolean on) { return put("PrivacyWithBookTitleMark", on); }
        public Builder setPrivacyUnderlineText(boolean on) { return put("PrivacyUnderlineText", on); }
        public Builder setPrivacyCheckboxSize(int size) { return put("PrivacyCheckboxSize", size); }
        public Builder setPrivacyCheckboxInCenter(boolean on) { return put("PrivacyCheckboxInCenter", on); }
        public Builder setPrivacyCheckboxHidden(boolean on) { return put("PrivacyCheckboxHidden", on); }
        public Builder setPrivacyTextCenterGravity(boolean on) { return put("PrivacyTextCenterGravity", on); }
        public Builder setPrivacyNavColor(int color) { return put("PrivacyNavColor", color); }
        public Builder setPrivacyNavTitleTextColor(int color) { return put("PrivacyNavTitleTextColor", color); }
        public Builder setPrivacyNavReturnBtnPath(String path) { return put("PrivacyNavReturnBtnPath", path); }
        public Builder setPrivacyVirtualButtonTransparent(boolean on) { return put("PrivacyVirtualButtonTransparent", on); }
        public Builder setUncheckedImgPath(String path) { return put("UncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("CheckedImgPath", path); }
        public Builder setStatusBarTransparent(boolean on) { return put("StatusBarTransparent", on); }
        public Builder setStatusBarHidden(boolean on) { return put("StatusBarHidden", on); }
        public Builder setStatusBarDarkMode(boolean on) { return put("StatusBarDarkMode", on); }
        public Builder setVirtualButtonHidden(boolean on) { return put("VirtualButtonHidden", on); }
        public Builder setVirtualButtonTransparent(boolean on) { return put("VirtualButtonTransparent", on); }
        public Builder setNeedStartAnim(boolean on) { return put("NeedStartAnim", on); }
        public Builder setNeedCloseAnim(boolean on) { return put("NeedCloseAnim", on); }
        public Builder enablePrivacyCheckDialog(boolean on) { return put("PrivacyCheckDialog", on); }
        public Builder enableHintToast(boolean on, Toast toast) { return put("HintToast", on, toast); }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return put("NavControlView", view, callback);
        }

        /**
         * Keeps only the view: finishOnClick and the callback are dropped, and nothing here calls
         * the callback. The JVerification auth page calls the callback when the view is tapped,
         * and closes itself on that tap when finishOnClick is true.
         */
        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
