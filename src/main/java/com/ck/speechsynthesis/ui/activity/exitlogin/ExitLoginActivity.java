/*
 * Each click listener passes this activity to the presenter so it can open the matching dialog or
 * screen, and the presenter reports the current user back through onUserLoaded. refreshView runs
 * when the observers are set up and again on every onResume, so the label is rebuilt whenever the
 * screen returns to the foreground.
 */
package com.ck.speechsynthesis.ui.activity.exitlogin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.databinding.ActivityExitLoginBinding;

import account.LogoutPresenter;
import account.LogoutView;

/**
 * Account screen. It shows the logged-in name and offers change-phone, logout and account-deletion actions through
 * the presenter.
 */
public class ExitLoginActivity extends BaseActivity<ActivityExitLoginBinding, LogoutView, LogoutPresenter> implements LogoutView {
    public static void start(Context context) {
        Intent intent = new Intent(context, ExitLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exit_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The whole container row opens the change-phone action, secondTextView opens the logout
        // dialog, and firstTextView opens the account-deletion dialog.
        binding.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showChangeMobile(ExitLoginActivity.this);
            }
        });
        binding.secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showExitDialog(ExitLoginActivity.this);
            }
        });
        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCancelAccountDialog(ExitLoginActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initObservers() {
        presenter.refreshView();
    }

    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a changed phone number after returning from the
        // change-phone action.
        presenter.refreshView();
    }

    @Override
    public void onUserLoaded(LoginBean data) {
        // Only login type 1 shows the name, masked so that 13812345678 becomes 138****5678.
        // replaceAll masks each run of eleven digits it finds and leaves a name without one
        // unchanged; every other login type clears the label.
        if (data.getData().getLogin_type() == 1) {
            // Mask the middle four digits of the phone number
            binding.messageText.setText(data.getData().getName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            binding.messageText.setText("");
        }
    }
}
