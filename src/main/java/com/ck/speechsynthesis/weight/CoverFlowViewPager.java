/*
 * Hosts a fixed-width ViewPager from an inflated layout and shows caller views in it as padded
 * cover-flow pages. The constructor sizes the pager and creates the adapter, so the adapter's
 * static paddings are set before setViewList reads them. setViewList wraps each view in a
 * FrameLayout, fills the list that the adapter shares, and then refreshes the pager. Page
 * selections pass from the adapter to this layout and then to the listener set by the caller.
 */
package com.ck.speechsynthesis.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ck.speechsynthesis.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;
import util.OnPageSelectListener;

/**自定义的ViewPager控件
 * 暴露方法：
 * 1. 使用 setViewList 设置 项view列表
 * 2. 使用 setOnPageSelectListener 添加 页面改变下标监听器
 */
public class CoverFlowViewPager extends RelativeLayout implements OnPageSelectListener {

    public ViewPager viewPager;
    public CoverFlowAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so setViewList refills it in place instead
     * of replacing it.
     */
    public List<View> views = new ArrayList<>();
    public OnPageSelectListener pageSelectListener;


    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(context, R.layout.view_stepi_status, this);
        viewPager = findViewById(R.id.viewPager);

        //宽度
        int pagePadding = DensityUtil.dip2px(getContext(), 70f);
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        // The page is 70dp narrower than the screen, which leaves room for the neighbouring pages
        // to show at the sides.
        int pageWidth = screenWidth - pagePadding;
        //高度
        int pageHeight = DensityUtil.dip2px(getContext(), 180f);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(pageWidth, pageHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewPager.setLayoutParams(layoutParams);
        setupViewPager();

    }

    @Override
    public void onPageSelect(int position) {
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect(position);
        }
    }

    public final void setupViewPager() {
        adapter = new CoverFlowAdapter(views, getContext());
        // The layout passes itself as the adapter's listener, so onPageSelect above relays
        // selections to the caller's listener.
        adapter.setPageSelectListener(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(adapter);
        //设置viewpager保留界面不重新加载的页面数量
        viewPager.setOffscreenPageLimit(5);
        //点击区域扩大
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere on this layout are passed to the pager, so the side areas
                // outside the narrower pager also swipe it.
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.pageSelectListener = onPageSelectListener;
    }

    public void setViewList(List<View> viewList) {
        // A null list leaves the current pages and position unchanged.
        if (viewList == null) {
            return;
        }
        views.clear();
        for (View view : viewList) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            int horizontalPadding = CoverFlowAdapter.horizontalPadding;
            int verticalPadding = CoverFlowAdapter.verticalPadding;
            // Each page starts at the full inset, the resting state that onPageScrolled shrinks
            // toward zero while the page becomes current.
            frameLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            frameLayout.addView(view);
            views.add(frameLayout);
        }

        // The adapter's count is read from the shared list, so it must be told the list changed
        // before a new page is selected.
        adapter.notifyDataSetChanged();
        //默认显示是第三页
        viewPager.setCurrentItem(2);
    }
}
