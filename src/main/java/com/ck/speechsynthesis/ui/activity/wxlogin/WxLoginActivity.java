/*
 * Login screen whose three click targets each forward to the presenter: the image view toggles the
 * agreement, the linear layout exits to mobile login and the relative layout starts Weixin login.
 * The presenter drives the screen back through the agreement icon and loading callbacks. One
 * progressDialog field is shared by initObservers, showLoading and hideLoading.
 */
package com.ck.speechsynthesis.ui.activity.wxlogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.databinding.ActivityWxLoginBinding;

import app.login.WxLoginPresenter;
import app.login.WxLoginView;

public class WxLoginActivity extends BaseActivity<ActivityWxLoginBinding, WxLoginView, WxLoginPresenter> implements WxLoginView {

    /**
     * Null until initObservers or showLoading runs; showLoading replaces it on each call, so
     * hideLoading can only reach the latest dialog.
     */
    public ProgressDialog progressDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WxLoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAgreement();
            }
        });
        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exitToMobileLogin(WxLoginActivity.this);
            }
        });
        binding.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startWeixinLogin(WxLoginActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initObservers() {
        // The null check keeps an existing dialog on a repeat call; the dialog made here has a
        // default message and is not shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("登录中");
        }
    }

    @Override
    public WxLoginPresenter createPresenter() {
        return new WxLoginPresenter();
    }

    @Override
    public void setAgreementUnchecked() {
        binding.imageView.setBackgroundResource(R.drawable.ic_unchecked);
    }

    @Override
    public void setAgreementChecked() {
        binding.imageView.setBackgroundResource(R.drawable.ic_checked);
    }

    @Override
    public void showLoading(String message) {
        // Dismisses any dialog still showing before the field is overwritten, because after that
        // the old dialog could no longer be reached to dismiss it.
        hideLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists yet or the current one is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
