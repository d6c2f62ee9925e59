package com.ck.speechsynthesis.ui.activity.main;

import androidx.fragment.app.Fragment;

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
    DUBBING(2131623963, 2131165271, DubbingFragment::new),
    FILE(2131623964, 2131165272, FileFragment::new),
    MINE(2131623965, 2131165273, MineFragment::new);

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
