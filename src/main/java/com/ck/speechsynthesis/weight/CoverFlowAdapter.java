/*
 * Builds the pages of a ViewPager from a fixed list of views and animates their padding while the
 * pager scrolls, so the page being left shrinks and the next one grows. The same object is both
 * the pager's adapter and its page-change listener, and it forwards page selections to the
 * listener it is given. It holds the list it was built with rather than a copy, so any change to
 * that list shows after notifyDataSetChanged. Its static paddings are set when an instance is
 * built, and callers read them as each page's resting inset.
 */
package com.ck.speechsynthesis.weight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import util.DensityUtil;
import util.OnPageSelectListener;

/**  viewpage 的适配器 */
public class CoverFlowAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Receives the index of each newly selected page; may stay null, in which case selections are
     * ignored.
     */
    public OnPageSelectListener pageSelectListener;
    public List<View> views;
    public Context context;

    /**
     * Full inset of a page at rest, in pixels; shared by every instance and overwritten by each
     * constructor call.
     */
    public static int horizontalPadding;
    public static int verticalPadding;

    public CoverFlowAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
        horizontalPadding = DensityUtil.dip2px(context, 16f);
        verticalPadding = DensityUtil.dip2px(this.context, 28f);
    }

    public void setPageSelectListener(CoverFlowViewPager onPageSelectListener) {
        this.pageSelectListener = onPageSelectListener;
    }


    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is one view that is reused, so it is added to the container here and must be
        // removed again in destroyItem before it can be added once more.
        container.addView(views.get(position));
        return views.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Pages that a new list no longer holds are dropped; the others keep their place.
        int position = views.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (views.size() > 0 && position < views.size()) {
            // The padding grows with the scroll offset as the current page scrolls away. For
            // example, with verticalPadding 84 and offset 0.5, this page gets 42 px.
            int paddingVer = (int) (verticalPadding * positionOffset);
            int paddingHor = (int) (horizontalPadding * positionOffset);
            View view = views.get(position);
            view.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
            // The last page has no right-hand neighbour, so only the current page's padding
            // changes there.
            if (position < (views.size() - 1)) {
                // The incoming page takes the opposite share, so at offset 0.25 it keeps 75% of
                // the full inset.
                float nextPositionOffset = 1 - positionOffset;
                int nextPaddingHor = (int) (horizontalPadding * nextPositionOffset);
                int nextPaddingVer = (int) (verticalPadding * nextPositionOffset);
                views.get(position + 1).setPadding(nextPaddingHor, nextPaddingVer, nextPaddingHor, nextPaddingVer);
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect(position);
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
