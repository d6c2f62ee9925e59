/*
 * Shows the VIP purchase screen for the signed-in user. Clicks on the three plans and the two
 * payment channels go to HomePresenter, which answers through the HomeView callbacks here that
 * reset or apply selected styles; this class keeps no selection state of its own. Prices come from
 * ApiConfig strings, and initObservers derives per-day prices from them. For a user who is not
 * VIP, the first back press or toolbar back opens the presenter's quit dialog instead of closing.
 * PayHelper.addCallback registers this activity as a pay callback.
 */
package com.ck.speechsynthesis.ui.activity.buyvip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import session.UserSession;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.databinding.ActivityBuyVipactivityBinding;

import app.speech.net.ApiConfig;

import voiceui.HomePresenter;
import voiceui.HomeView;

import java.text.DecimalFormat;
import java.util.List;

import app.pay.PayHelper;

/**
 * Text throughout is built by joining literals with values, which this lint suppression covers.
 */
@SuppressLint("SetTextI18n")
public class BuyVIPActivity extends BaseActivity<ActivityBuyVipactivityBinding, HomeView, HomePresenter> implements HomeView, PayHelper.PayCallback {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyVIPActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vipactivity;
    }


    @Override
    public void initExtras() {

    }

    @Override
    public void initView() {

    }


    /**
     * 显示支付宝支付选中状态
     */
    @Override
    public void showAlipay() {
        // 选中支付宝选项
        binding.alipayCheck.setBackgroundResource(R.drawable.ic_pay_selected);
    }

    /**
     * 显示微信选中状态
     */
    @Override
    public void showWechat() {
        // 选中微信选项
        binding.wechatCheck.setBackgroundResource(R.drawable.ic_pay_selected);
    }

    @Override
    public void showYearPlanSelected() {
        // Only applies the selected look to the year plan; other plans keep whatever
        // clearPlanSelection or earlier calls left.
        binding.yearPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_selected));
        binding.yearPlanCheck.setVisibility(View.VISIBLE);
        binding.yearDailyPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_selected));
    }

    /**
     * 重置所有套餐的选中样式
     */
    @Override
    public void clearPlanSelection() {
        // Restores the normal background, hides the check mark and resets text colors for all
        // three plans, so one show*Selected call after it leaves a single plan highlighted.
        binding.discountPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_normal));
        binding.yearPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_normal));
        binding.monthPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_normal));
        binding.discountPlanCheck.setVisibility(View.GONE);
        binding.monthPlanCheck.setVisibility(View.GONE);
        binding.yearPlanCheck.setVisibility(View.GONE);
        binding.discountPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_normal));
        binding.originalPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_normal));
        binding.yearDailyPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_normal));
        binding.monthDailyPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_normal));
    }

    @Override
    public void setMessage(String time) {
        if (binding.countdownText != null) {
            // The time value is appended to a fixed countdown prefix.
            binding.countdownText.setText("距离优惠结束仅剩" + time);
        }
    }

    @Override
    public void showSampleCards(List<View> viewList) {
        binding.sampleBanner.setViewList(viewList);
    }

    @Override
    public void showPhoneList(List<String> dataList) {
        binding.phoneListView.setData(dataList);
    }

    @Override
    public void showNonVipUser(LoginBean loginBean) {
        // Status text and icon are set even when loginBean or its data is null; only the name
        // needs the data.
        binding.vipStatusText.setText("您还未开通VIP");
        binding.vipIcon.setBackgroundResource(R.drawable.ic_vip_not_open);
        if (loginBean != null && loginBean.getData() != null) {
            if (loginBean.getData().getLogin_type() == 1) {
                // Names for login type 1 are masked: each run of eleven digits keeps its first
                // three and last four, so 12345678901 becomes 123****8901; other names show
                // unchanged.
                binding.userNameText.setText(loginBean.getData().getName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                binding.userNameText.setText(loginBean.getData().getName());
            }
        }
    }

    @Override
    public void showVipUser(LoginBean loginBean) {
        binding.vipIcon.setBackgroundResource(R.drawable.ic_vip_open);
        if (loginBean != null && loginBean.getData() != null) {
            // Level 3 shows the permanent-member text; any other level shows the vip_end value
            // after an expiry label.
            if (loginBean.getData().getVip_level() == 3) {
                binding.vipStatusText.setText("永久会员");
            } else {
                binding.vipStatusText.setText("VIP到期时间：" + loginBean.getData().getVip_end());
            }
            if (loginBean.getData().getLogin_type() == 1) {
                binding.userNameText.setText(loginBean.getData().getName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                binding.userNameText.setText(loginBean.getData().getName());
            }

        }
    }

    @Override
    public void initListener() {
        binding.discountPlanLayout.setOnClickListener(this::onDiscountPlanClick);
        binding.yearPlanLayout.setOnClickListener(this::onYearPlanClick);
        binding.monthPlanLayout.setOnClickListener(this::onMonthPlanClick);
        binding.alipayLayout.setOnClickListener(this::onAlipayClick);
        binding.wechatLayout.setOnClickListener(this::onWechatClick);
        binding.payButton.setOnClickListener(this::onPayClick);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: a non-VIP user whose quit dialog has not been shown gets
                // the dialog instead of leaving.
                if (!UserSession.getInstance().isVip() && !presenter.isDialogShown()) {
                    presenter.showQuitBuyDialog(BuyVIPActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Plan-to-presenter mapping: discount calls showThirdTab, year calls showSecondTab, month
     * calls showFirstTab.
     */
    private void onDiscountPlanClick(View view) {
        presenter.showThirdTab();
    }

    private void onYearPlanClick(View view) {
        presenter.showSecondTab();
    }

    private void onMonthPlanClick(View view) {
        presenter.showFirstTab();
    }

    private void onAlipayClick(View view) {
        presenter.selectAlipay();
    }

    private void onWechatClick(View view) {
        presenter.selectWechat();
    }

    private void onPayClick(View view) {
        presenter.pay(this);
    }

    @Override
    public void initData() {
        // Registers this activity as the pay callback at start, the same step taken when the
        // quit-buy dialog is dismissed.
        onQuitBuyDialogDismissed();
    }

    @Override
    public void initObservers() {
        presenter.loadData(this);
        // Strikes through the original price so it reads as the pre-discount amount.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.discountPriceText.setText("¥" + ApiConfig.configCodeA);
        binding.yearPriceText.setText("¥" + ApiConfig.configCodeB);
        binding.monthPriceText.setText("¥" + ApiConfig.configCodeC);
        DecimalFormat df = new DecimalFormat("0.00");
        // The per-day price is the integer in configCodeB divided by 365 and formatted to two
        // decimals, so "199" gives 0.5452 and shows 0.55; a value that is not a plain integer
        // makes parseInt throw NumberFormatException.
        binding.yearDailyPriceText.setText(df.format((float) Integer.parseInt(ApiConfig.configCodeB) / 365f) + "元/天");
        // The month plan works the same way over 30 days: "25" gives 0.8333, shown as 0.83.
        binding.monthDailyPriceText.setText(df.format((float) Integer.parseInt(ApiConfig.configCodeC) / 30f) + "元/天");
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showMonthPlanSelected() {
        binding.monthPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_selected));
        binding.monthPlanCheck.setVisibility(View.VISIBLE);
        binding.monthDailyPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_selected));
    }

    @Override
    public void showDiscountPlanSelected() {
        binding.discountPlanLayout.setLayoutBackground(ContextCompat.getColor(this, R.color.buy_plan_bg_selected));
        binding.discountPlanCheck.setVisibility(View.VISIBLE);
        binding.discountPlanTitle.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_selected));
        binding.originalPriceText.setTextColor(ContextCompat.getColor(this, R.color.buy_plan_text_selected));
    }

    /**
     * Resets both channel icons, so a following showAlipay or showWechat leaves only the chosen
     * one marked.
     */
    @Override
    public void clearPayChannelSelection() {
        // 清空支付宝和微信的选择状态
        binding.alipayCheck.setBackgroundResource(R.drawable.ic_pay_unselected);
        binding.wechatCheck.setBackgroundResource(R.drawable.ic_pay_unselected);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super swallows the back press, so the activity stays
            // open while the quit dialog is offered.
            if (!UserSession.getInstance().isVip() && !presenter.isDialogShown()) {
                presenter.showQuitBuyDialog(this);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onQuitBuyDialogDismissed() {
        // Registers this activity, which implements PayHelper.PayCallback, with PayHelper.
        PayHelper.addCallback(this);
    }
}
