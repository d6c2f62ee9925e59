// Stand-in for yanzhenjie recyclerview-swipe 1.x; see SwipeMenuRecyclerView.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
