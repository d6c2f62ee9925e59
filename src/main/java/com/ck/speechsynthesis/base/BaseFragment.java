/*
 * A generic base for fragments that use data binding. Subclasses give the layout id and the
 * presenter; this class inflates the layout, attaches the presenter when the types fit, and runs
 * the setup hooks once the view exists. The presenter is detached again in onDestroyView.
 */
package com.ck.speechsynthesis.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.dialog.MessageView;
import app.dialog.WeakViewHolder;
import util.ToastUtils;

/**
 * Inflates the binding (served as both binding and mBinding), makes the presenter and attaches
 * this fragment to it when it is a MessageView; once the view exists: initView, initListener,
 * initData.
 */
public abstract class BaseFragment<B extends ViewDataBinding, V, P> extends Fragment {
    public B binding;
    /**
     * The same object as binding, because both names are assigned in the one statement in
     * onCreateView.
     */
    public B mBinding;
    public P presenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        presenter = createPresenter();
        // The fragment is attached only when the presenter is a WeakViewHolder and this fragment
        // is a MessageView; otherwise the presenter is left unattached.
        if (presenter instanceof WeakViewHolder && this instanceof MessageView) {
            ((WeakViewHolder) presenter).attach((MessageView) this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so binding and presenter are already set when the hooks
        // use them.
        initView();
        initListener();
        initData();
    }

    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches when the view is destroyed rather than in onDestroy, because the fragment can
        // outlive its view, for example on the back stack.
        if (presenter instanceof WeakViewHolder && this instanceof MessageView) {
            ((WeakViewHolder) presenter).detach();
        }
    }
}
