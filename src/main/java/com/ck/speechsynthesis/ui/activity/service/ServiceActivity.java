/*
 * Android screen that overrides the BaseActivity hooks for layout, listeners, data loading and
 * presenter creation. The presenter answers through the ServiceView callback showQrCode, which
 * fills the image view.
 */
package com.ck.speechsynthesis.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.databinding.ActivityServiceBinding;

import service.ServicePresenter;
import service.ServiceView;

/**
 * Screen with one click target, the shadow layout, which hands the click to the presenter. Data
 * loading and the QR code URL also come from the presenter.
 */
public class ServiceActivity extends BaseActivity<ActivityServiceBinding, ServiceView, ServicePresenter> implements ServiceView {

    /**
     * Takes no extras, so callers only supply a context to launch it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onServiceClick(ServiceActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // Only starts the load; the image appears when the presenter calls showQrCode back.
        presenter.loadData();
    }

    @Override
    public void initObservers() {

    }

    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void showQrCode(String qrCodeUrl) {
        // Glide ties the request to this activity's lifecycle, so a load still running when the
        // screen is destroyed is dropped instead of writing into a dead view.
        Glide.with(this).load(qrCodeUrl).into(binding.imageView);
    }
}
