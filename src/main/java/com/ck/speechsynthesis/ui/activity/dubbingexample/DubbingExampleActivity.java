/*
 * Shows the server's voice types as tabs, each page holding a DubbingDetailsSTFragment built from
 * one type's id. initView asks the presenter for the types, and the presenter's callback
 * onVoiceTypesLoaded fills voiceTypes, installs the ViewPager2 adapter and links the TabLayout to
 * it. The adapter count, the fragment for each page and the tab titles all index the same list by
 * position, so a tab's title and its page refer to the same voice type.
 */
package com.ck.speechsynthesis.ui.activity.dubbingexample;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.VoiceTypeBean;
import com.ck.speechsynthesis.databinding.ActivityDubbingExampleBinding;
import com.ck.speechsynthesis.ui.fragment.dubbingdetails.DubbingDetailsSTFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import examples.DubbingExamplePresenter;
import examples.DubbingExampleView;

import java.util.ArrayList;
import java.util.List;

public class DubbingExampleActivity extends BaseActivity<ActivityDubbingExampleBinding, DubbingExampleView, DubbingExamplePresenter>
        implements DubbingExampleView {

    /**
     * Backing list shared by the adapter and the tab titles; it stays empty until a response with
     * code 200 arrives.
     */
    public final List<VoiceTypeBean.DataBean> voiceTypes = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, DubbingExampleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubbing_example;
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
    public void showMessage(String msg) {
    }

    @Override
    public DubbingExamplePresenter createPresenter() {
        return new DubbingExamplePresenter();
    }

    @Override
    public void onVoiceTypesLoaded(VoiceTypeBean data) {
        // Only code 200 builds the pages; any other code goes to showMessage and leaves the pager
        // without an adapter.
        if (data.getCode() == 200) {
            voiceTypes.addAll(data.getData());

            binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return new DubbingDetailsSTFragment(voiceTypes.get(position).getId());
                }

                @Override
                public int getItemCount() {
                    return voiceTypes.size();
                }
            });
            // With autoRefresh false, the tabs are not rebuilt if the adapter later reports a data
            // change. With smoothScroll true, tapping a tab animates the page switch.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, true, this::bindTabTitle).attach();
        } else {
            showMessage("服务器错误");
        }
    }

    /**
     * The mediator calls this for each position. For example, with types [A, B], tab 0 shows A's
     * name and page 0 holds A's fragment.
     */
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(voiceTypes.get(position).getName());
    }

}
