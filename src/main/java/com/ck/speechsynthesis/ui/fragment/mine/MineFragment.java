/*
 * Shows the account page, with the user's name, ID and app version, and rows whose clicks go to
 * LoginPresenter. The presenter is asked to dispatchCachedUser when the view is built, on each
 * resume, and whenever the fragment is shown again after being hidden. onLoginResult, the
 * LoginView callback this fragment implements, fills the header from a LoginBean, or shows the
 * logged-out text when the bean is null. Each menu row passes the fragment's context to one
 * presenter method, except the web-page row, which starts H5Activity directly.
 */
package com.ck.speechsynthesis.ui.fragment.mine;

import android.view.View;

import login2.LoginPresenter;
import login2.LoginView;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseFragment;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.databinding.FragmentMineBinding;
import com.ck.speechsynthesis.ui.activity.h5.H5Activity;

import util.DelayedTasks;

public class MineFragment extends BaseFragment<FragmentMineBinding, LoginView, LoginPresenter> implements LoginView {

    @Override
    public void initView() {
        // The cached user is requested here at view setup, and onResume and onHiddenChanged repeat
        // the request so the header stays current.
        presenter.dispatchCachedUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initListener() {
        mBinding.vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireContext throws IllegalStateException instead of returning null if the
                // fragment is no longer attached.
                presenter.openBuyVip(requireContext());
            }
        });

        // The VIP button leads to the same purchase flow as the VIP row around it.
        mBinding.vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openBuyVip(requireContext());

            }
        });
        mBinding.agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openUserAgreement(requireContext());
            }
        });
        mBinding.privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openPrivacyPolicy(requireContext());
            }
        });

        mBinding.loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startLogin(requireContext());
            }
        });
        mBinding.serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openService(requireContext());
            }
        });

        mBinding.webPageLayout.setOnClickListener(v -> {
            // 在MineFragment中启动H5Activity
            openH5Page(v);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public LoginPresenter createPresenter() {
        // The presenter is built from the hosting activity, not from the fragment.
        return new LoginPresenter(getActivity());
    }

    @Override
    public void onLoginResult(LoginBean bean) {

        // A null bean means there is no user, so the header shows the login prompt and slogan
        // instead.
        if (bean == null) {
            mBinding.userNameText.setText("去登陆/注册");
            mBinding.userIdText.setText("好声音，帮你配");

        } else {
            // Only names with login_type 1 are masked; other login types show the name as it is.
            if (bean.getData().getLogin_type()==1){
                // hide the middle four digits of the phone number
                String maskedName = bean.getData().getName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // For example, 13812345678 becomes 138****5678, and a name with no run of 11
                // digits is left unchanged.
                mBinding.userNameText.setText(maskedName);
            }else {
                mBinding.userNameText.setText(bean.getData().getName());

            }
            mBinding.userIdText.setText("ID："+bean.getData().getUser_no());
        }
        // The version line is set on both branches, whether a user is logged in or not.
        mBinding.versionText.setText("版本声明：v"+ DelayedTasks.getVersionName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//无隐藏，说明是显示的
            presenter.dispatchCachedUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.dispatchCachedUser();
    }

    private void openH5Page(View v) {
        // The value 1 is passed straight to H5Activity.start, which decides which page it opens.
        H5Activity.start(getContext(), 1);
    }
}
