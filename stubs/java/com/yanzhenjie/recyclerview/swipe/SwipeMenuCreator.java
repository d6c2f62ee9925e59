// Stand-in for yanzhenjie recyclerview-swipe 1.x (support-library only, not usable on androidx); see SwipeMenuRecyclerView.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    /** Fills the menus of a row of the given view type. */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
