/*
 * Shows every voice type as a tab with its own page. initView asks the presenter to load the
 * types. When showVoiceTypes receives a response with code 200, the data is appended to dataList,
 * and both the pager adapter and the tab labels read that one list by position, so page i and tab
 * i describe the same type. Any other code shows a server-error message through showError.
 */
package com.ck.speechsynthesis.ui.activity.alldubbingtypes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.VoiceTypeBean;
import com.ck.speechsynthesis.databinding.ActivityAllDtypeBinding;
import com.ck.speechsynthesis.ui.fragment.alltypefragment.AllDTypeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import alltype.AllDTypePresenter;
import alltype.AllDTypeView;

import java.util.ArrayList;
import java.util.List;

public class AllDTypeActivity extends BaseActivity<ActivityAllDtypeBinding, AllDTypeView, AllDTypePresenter> implements AllDTypeView {
    /**
     * Shared by the adapter and configureTab; its size sets the page count and the tab count.
     */
    public final List<VoiceTypeBean.DataBean> dataList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllDTypeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_dtype;
    }

    @Override
    public void initView() {
        presenter.loadVoiceTypes();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObservers() {
    }

    @Override
    public AllDTypePresenter createPresenter() {
        return new AllDTypePresenter();
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void showVoiceTypes(VoiceTypeBean voiceTypeBean) {
        if (voiceTypeBean.getCode() == 200) {
            dataList.addAll(voiceTypeBean.getData());
            binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Each page is built on demand with the id of the type at the same index.
                    return new AllDTypeFragment(dataList.get(position).getId());
                }

                @Override
                public int getItemCount() {
                    return dataList.size();
                }
            });
            // Attaching after setAdapter lets the mediator create one tab per page; false turns
            // off rebuilding tabs on adapter changes, and true makes tab clicks scroll smoothly.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, true, this::configureTab).attach();
        } else {
            showMessage("服务器错误");
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(dataList.get(position).getName());
    }
}
