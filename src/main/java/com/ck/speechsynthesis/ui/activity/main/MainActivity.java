/*
 * Hosts the three main tabs in a ViewPager2 whose page count, fragments, titles and icons all come
 * from MainTab in declaration order. initData clears the stored draft text and task identifiers.
 * Each onResume with a logged-in session asks the presenter to refresh app info. The answer
 * arrives in onAppInfoLoaded and updates the Aliyun credentials in MMKV.
 */
package com.ck.speechsynthesis.ui.activity.main;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.bean.AppInfoBean;
import com.ck.speechsynthesis.bean.LoginBean;
import com.ck.speechsynthesis.databinding.ActivityMainBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mmkv.MMKV;

import session.UserSession;

import mainmvp.MainPresenter;
import mainmvp.MainView;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainView, MainPresenter> implements MainView {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        //清空配音和文件默认文本
        MMKV.defaultMMKV().encode("default_text", "");
        // Task and request ids are blanked each time initData runs, so no earlier job carries into
        // this screen.
        MMKV.defaultMMKV().encode("task_id", "");
        MMKV.defaultMMKV().encode("request_id", "");
    }

    @Override
    public void initObservers() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 and 1 yields MINE; since getItemCount returns 3, that
                // is only position 2.
                if (position == 0)
                    return MainTab.DUBBING.getFragment();
                if (position == 1)
                    return MainTab.FILE.getFragment();
                return MainTab.MINE.getFragment();
            }

            @Override
            public int getItemCount() {
                return MainTab.values().length;
            }
        });
        // The two true flags make the mediator rebuild the tabs when the adapter changes and
        // scroll smoothly on tab clicks; setupTab labels each tab by its position.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                true,
                MainActivity::setupTab
        ).attach();
        // Swiping is off, so pages change only when a tab is selected.
        binding.viewPager.setUserInputEnabled(false);
    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void onAppInfoLoaded(AppInfoBean bean) {
        // Nothing is written when the response has no appkey, so the credentials stored earlier
        // stay in place.
        if (bean.getData().getAppkey() != null) {
            MMKV.defaultMMKV().encode("aliyun_appkey", bean.getData().getAppkey());
            MMKV.defaultMMKV().encode("aliyun_token", bean.getData().getAliyun_token());
            // The font is taken from the server only when the stored name is empty. Once the
            // launcher has stored aiqi, the local value is kept.
            if (MMKV.defaultMMKV().decodeString("font_name").isEmpty()) {
                MMKV.defaultMMKV().encode("font_name", bean.getData().getFont_name());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginBean bean = UserSession.getInstance().getLoginBean();
        if (bean != null) {
            // Runs on every resume, not just the first, so coming back from another screen fetches
            // the credentials again.
            presenter.refreshAppInfo(bean.getData().getToken());
        }
    }

    public static void setupTab(TabLayout.Tab tab, int position) {
        // Positions beyond 2 get no text or icon.
        if (position == 0) {
            tab.setText(MainTab.DUBBING.getTitle());
            tab.setIcon(MainTab.DUBBING.getIcon());
        }
        if (position == 1) {
            tab.setText(MainTab.FILE.getTitle());
            tab.setIcon(MainTab.FILE.getIcon());
        }
        if (position == 2) {
            tab.setText(MainTab.MINE.getTitle());
            tab.setIcon(MainTab.MINE.getIcon());
        }
    }
}
