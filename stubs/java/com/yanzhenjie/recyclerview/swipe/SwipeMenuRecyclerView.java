// Stand-in for yanzhenjie recyclerview-swipe 1.x's SwipeMenuRecyclerView (built on the support
// library, so it cannot take the app's androidx adapters). An androidx RecyclerView whose rows show a
// right-hand menu: a left swipe on a row, or smoothOpenRightMenu(position), slides the row aside and
// shows the menu items the SwipeMenuCreator made for it (drawn in the list's overlay). Tapping an item
// reports it to the SwipeMenuItemClickListener; any other touch while a menu is open closes it.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private ViewHolder openHolder;
    private LinearLayout openMenu;
    private float downX;
    private float downY;
    private View downRow;
    private boolean ownGesture;
    private boolean tapOnMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void smoothOpenRightMenu(int position) {
        final ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || menuCreator == null) {
            return;
        }
        closeMenu();
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        // The left menu the creator fills is never shown in this stub, which opens only a
        // right-hand menu, unlike the library, which also opens a left menu when a row is swiped
        // to the right.
        menuCreator.onCreateMenu(leftMenu, rightMenu, holder.getItemViewType());
        if (rightMenu.items.isEmpty()) {
            return;
        }
        LinearLayout menu = new LinearLayout(getContext());
        for (SwipeMenuItem item : rightMenu.items) {
            View button = item.createView();
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(
                            new SwipeMenuBridge(this, RIGHT_DIRECTION, holder.getAdapterPosition()));
                }
            });
            menu.addView(button);
        }
        View row = holder.itemView;
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        menu.layout(row.getRight() - menu.getMeasuredWidth(), row.getTop(), row.getRight(), row.getBottom());
        getOverlay().add(menu);
        row.animate().translationX(-menu.getMeasuredWidth());
        openHolder = holder;
        openMenu = menu;
    }

    void closeMenu() {
        if (openMenu == null) {
            return;
        }
        getOverlay().remove(openMenu);
        openHolder.itemView.animate().cancel();
        openHolder.itemView.setTranslationX(0);
        openHolder = null;
        openMenu = null;
    }

    /** The menu button under (x, y), in this view's coordinates, or null. */
    private View menuButtonAt(float x, float y) {
        for (int i = 0; openMenu != null && i < openMenu.getChildCount(); i++) {
            View button = openMenu.getChildAt(i);
            float left = openMenu.getLeft() + button.getLeft();
            float top = openMenu.getTop() + button.getTop();
            if (x >= left && x < left + button.getWidth() && y >= top && y < top + button.getHeight()) {
                return button;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downRow = findChildViewUnder(downX, downY);
            ownGesture = openMenu != null;
            tapOnMenu = menuButtonAt(downX, downY) != null;
            if (ownGesture && !tapOnMenu) {
                closeMenu();
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !ownGesture && downRow != null) {
            float dx = e.getX() - downX;
            // Once a leftward move passes the slop and is more horizontal than vertical, the menu
            // opens fully in one animation; unlike the library, the row does not follow the
            // finger, and the menu does not snap back if the swipe is let go early.
            if (dx < -touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                smoothOpenRightMenu(getChildAdapterPosition(downRow));
                ownGesture = true;
            }
        }
        return ownGesture || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!ownGesture) {
            return super.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ownGesture = false;
            View button = menuButtonAt(e.getX(), e.getY());
            if (action == MotionEvent.ACTION_UP && tapOnMenu && button != null) {
                button.performClick();
            }
        }
        return true;
    }
}
