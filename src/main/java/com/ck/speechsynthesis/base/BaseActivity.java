package com.ck.speechsynthesis.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

import app.dialog.MessageView;
import app.dialog.WeakViewHolder;
import util.ToastUtils;

/**
 * Binds the layout, makes the presenter and attaches this screen to it when it is a MessageView.
 * Then: initExtras, initImmersionBar, initData, initObservers, initView, initListener.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V, P> extends AppCompatActivity {
    public B binding;
    public P presenter;
    public boolean immersionEnabled;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public abstract void initObservers();

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        presenter = createPresenter();
        if (presenter instanceof WeakViewHolder && this instanceof MessageView) {
            ((WeakViewHolder) presenter).attach((MessageView) this);
        }
        initExtras();
        initImmersionBar();
        initData();
        initObservers();
        initView();
        initListener();
    }

    /**
     * Reads the intent's extras; nothing to read by default.
     */
    public void initExtras() {
    }

    public void setImmersionEnabled(boolean enabled) {
        immersionEnabled = enabled;
    }

    /**
     * Lays the content under a transparent status bar when enabled.
     */
    public void initImmersionBar() {
        if (immersionEnabled) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof WeakViewHolder && this instanceof MessageView) {
            ((WeakViewHolder) presenter).detach();
        }
    }
}
