/*
 * Phone-number login screen. Its click listeners read the raw text of the phone and code fields
 * and pass it to LoginPresenter. The presenter then updates the screen through the LoginView
 * callbacks for the code countdown, login errors and the agreement checkbox. The activity keeps no
 * state of its own; the checkbox image changes only when onAgreementChecked or
 * onAgreementUnchecked is called.
 */
package com.ck.speechsynthesis.ui.activity.mobilelogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.databinding.ActivityMobileLoginBinding;

import login.LoginPresenter;
import loginmvp.LoginView;

public class MobileLoginActivity extends BaseActivity<ActivityMobileLoginBinding, LoginView, LoginPresenter> implements LoginView {

    public static void start(Context context) {
        Intent intent = new Intent(context, MobileLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.ivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAgreement();
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time and passed untrimmed; no check is done here.
                String phone = binding.etPhone.getText().toString();
                String code = binding.etCode.getText().toString();
                presenter.submitLogin(MobileLoginActivity.this, phone, code);
            }
        });
        binding.tvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is passed as the context, so the presenter can start the
                // WeChat login flow from it.
                presenter.exitToWxLogin(MobileLoginActivity.this);
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.etPhone.getText().toString();
                // Only the phone field is read for a code request; the code field is ignored here.
                presenter.requestCode(phone);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void showCountdown(int seconds) {
        // With seconds = 59 the label reads 重新发送(59s) in grey; onCountdownFinished restores the
        // blue 获取验证码 label.
        binding.tvGetCode.setText("重新发送(" + seconds + "s)");
        binding.tvGetCode.setTextColor(Color.parseColor("#BCBCBC"));
    }

    @Override
    public void onCountdownFinished() {
        binding.tvGetCode.setTextColor(Color.parseColor("#168ae7"));
        binding.tvGetCode.setText("获取验证码");
    }

    @Override
    public void showLoginError(String error) {
        showError(error);
    }

    @Override
    public void onAgreementChecked() {
        // The checkbox is drawn through the background resource, so it always shows the state the
        // presenter last reported.
        binding.ivAgreement.setBackgroundResource(R.drawable.ic_agree_selected);
    }

    @Override
    public void onAgreementUnchecked() {
        binding.ivAgreement.setBackgroundResource(R.drawable.ic_agree_normal);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter is released only after the base class has
        // finished its teardown.
        presenter.release();
    }
}
