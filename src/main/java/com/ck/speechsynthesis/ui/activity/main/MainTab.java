package com.ck.speechsynthesis.ui.activity.main;

import androidx.fragment.app.Fragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.ui.fragment.dubbing.DubbingFragment;
import com.ck.speechsynthesis.ui.fragment.file.FileFragment;
import com.ck.speechsynthesis.ui.fragment.mine.MineFragment;

import java.util.function.Supplier;

/**
 * Declaration order is the tab position order. Each constant makes a new Fragment every time one
 * is asked for, so no two screens share one.
 */
public enum MainTab {
    /**
     * Arguments are the title resource, the icon resource and the fragment.
     */
    DUBBING(R.string.tab_dubbing, R.drawable.ic_tab_dubbing, DubbingFragment::new),
    FILE(R.string.tab_file, R.drawable.ic_tab_file, FileFragment::new),
    MINE(R.string.tab_mine, R.drawable.ic_tab_mine, MineFragment::new);

    public final int titleRes;
    public final int iconRes;
    public final Supplier<Fragment> fragment;

    public Fragment getFragment() {
        return fragment.get();
    }

    public int getIcon() {
        return iconRes;
    }

    public int getTitle() {
        return titleRes;
    }

    MainTab(int titleRes, int iconRes, Supplier<Fragment> fragment) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }
}
