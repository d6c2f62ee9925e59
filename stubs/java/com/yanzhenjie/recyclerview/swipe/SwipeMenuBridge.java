// Stand-in for yanzhenjie recyclerview-swipe 1.x; see SwipeMenuRecyclerView. Describes one menu click.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Unlike the library's bridge, this has no getPosition telling which menu button was clicked.
 */
public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final int direction;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        recyclerView.closeMenu();
    }

    /** SwipeMenuRecyclerView.RIGHT_DIRECTION or LEFT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
