package com.ck.speechsynthesis.ui.activity.main;

import androidx.fragment.app.Fragment;

import com.ck.speechsynthesis.ui.fragment.dubbing.DubbingFragment;
import com.ck.speechsynthesis.ui.fragment.file.FileFragment;
import com.ck.speechsynthesis.ui.fragment.mine.MineFragment;

/**
 * Declaration order is the tab position order. Each constant holds one Fragment, created once when
 * the enum loads and reused.
 */
public enum MainTab {
    /**
     * Arguments are the title resource, the icon resource and the fragment.
     */
    DUBBING(2131623963, 2131165271, new DubbingFragment()),
    FILE(2131623964, 2131165272, new FileFragment()),
    MINE(2131623965, 2131165273, new MineFragment());

    public final int titleRes;
    public final int iconRes;
    public final Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public int getIcon() {
        return iconRes;
    }

    public int getTitle() {
        return titleRes;
    }

    MainTab(int titleRes, int iconRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }
}
