/*
 * Robolectric tests for four custom views, each built in code and inspected through
 * package-visible fields. They cover CustomTextView's text colours and background states from
 * attributes, SmoothScrollLayout's endlessly repeating list and its handler message,
 * CoverFlowViewPager's starting page and padding while scrolling, and ProgressWebView's progress
 * bar. The cover-flow test also puts the pager in an activity and idles the main looper, so that
 * replacing the list is checked against the pager's real child views.
 */
package com.ck.speechsynthesis.weight;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.R.attr;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.ck.speechsynthesis.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void customTextViewBuildsStatesFromAttributes() {
        CustomTextView view = new CustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv_plainTextColor, "#ff000000")
                .addAttribute(R.attr.ctv_selectedTextColor, "#ffff0000")
                .addAttribute(R.attr.ctv_pressedBgColor, "#ff00ff00")
                .addAttribute(R.attr.ctv_selectedMode, "true")
                .addAttribute(R.attr.ctv_radius, "6px").build());
        assertTrue(view.isClickable());
        // With selectedMode on, the selected state takes ctv_selectedTextColor. The pressed state
        // falls back to the plain colour, 0xff000000.
        assertEquals(0xffff0000, view.getTextColors().getColorForState(new int[]{attr.state_selected}, 0));
        assertEquals(0xff000000, view.getTextColors().getColorForState(new int[]{attr.state_pressed}, 0));
        // These attributes give two background states, with the selected state at index 0. The
        // attribute-less view below has one state and is not clickable.
        assertEquals(2, view.stateDrawable.getStateCount());
        assertEquals(0, view.stateDrawable.findStateDrawableIndex(new int[]{attr.state_selected}));
        // The radius given as "6px" comes back as 6.
        assertEquals(6f, view.defaultDrawable.getCornerRadius(), 0f);

        CustomTextView plain = new CustomTextView(context, Robolectric.buildAttributeSet().build());
        assertFalse(plain.isClickable());
        assertEquals(1, plain.stateDrawable.getStateCount());

        CustomTextView inCode = new CustomTextView(context);
        inCode.setSolidColor(0xff00ff00);
        // Setting a solid colour in code makes the default drawable the view's background.
        assertSame(inCode.defaultDrawable, inCode.getBackground());
    }

    @Test
    public void smoothScrollLayoutLoopsItsLinesAndIgnoresTouches() {
        SmoothScrollLayout layout = new SmoothScrollLayout(context);
        layout.setData(Arrays.asList("a", "b", "c"));
        // A count of Integer.MAX_VALUE makes the three lines look endless. Position 7 is bound
        // below: 7 % 3 = 1, which selects "b".
        assertEquals(Integer.MAX_VALUE, layout.adapter.getItemCount());
        // setData queues message 0 on the view's handler; detaching the view removes it again.
        assertTrue(layout.handler.hasMessages(0));
        SmoothScrollLayout.ScrollItemHolder holder = layout.adapter.onCreateViewHolder(layout.recyclerView, 0);
        layout.adapter.onBindViewHolder(holder, 7);
        assertEquals("b", holder.contentText.getText().toString());
        assertTrue(holder.purchaseText.getText().toString().startsWith("刚刚购买了"));
        // The layout returns false here, so touches are not consumed.
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        layout.onDetachedFromWindow();
        assertFalse(layout.handler.hasMessages(0));
        // A null list gives zero items, not an exception.
        layout.setData(null);
        assertEquals(0, layout.adapter.getItemCount());
    }

    @Test
    public void coverFlowOpensOnThirdPageAndPadsWhileScrolling() {
        CoverFlowViewPager pager = new CoverFlowViewPager(context, Robolectric.buildAttributeSet().build());
        List<Integer> selected = new ArrayList<>();
        pager.setOnPageSelectListener(selected::add);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(new TextView(context));
        }
        pager.setViewList(pages);
        // Four pages give an adapter count of 4. The pager starts at index 2, and the listener
        // receives that index once.
        assertEquals(4, pager.adapter.getCount());
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals("[2]", selected.toString());
        // Each page is wrapped in a container. views holds the wrappers, with the given page as
        // the first child of each.
        assertSame(pages.get(0), ((android.view.ViewGroup) pager.views.get(0)).getChildAt(0));

        int pad = CoverFlowAdapter.horizontalPadding;
        // Scrolling from page 1 with offset 0.25 pads page 1 by pad*0.25 and page 2 by pad*0.75.
        // For example, with pad 40 these are 10 and 30.
        pager.adapter.onPageScrolled(1, 0.25f, 0);
        assertEquals((int) (pad * 0.25f), pager.views.get(1).getPaddingLeft());
        assertEquals((int) (pad * 0.75f), pager.views.get(2).getPaddingLeft());

        // on screen, a shorter list replaces the pages the pager holds
        Robolectric.setupActivity(Activity.class).setContentView(pager);
        // Idling the main looper lets the pager lay out and add its page views before the child
        // count is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(4, pager.viewPager.getChildCount());
        pager.setViewList(Arrays.asList(new TextView(context)));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.viewPager.getChildCount());
        assertSame(pager.views.get(0), pager.viewPager.getChildAt(0));
    }

    @Test
    public void progressWebViewShowsLoadingProgress() {
        ProgressWebView web = new ProgressWebView(context);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        // A value below 100 is shown on the bar. 100 hides the bar, and a later smaller value
        // shows it again.
        client.onProgressChanged(web, 40);
        assertEquals(40, web.progressBar.getProgress());
        client.onProgressChanged(web, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        client.onProgressChanged(web, 10);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        // A vertical scroll to 30 sets the bar's AbsoluteLayout y to 30, so the bar follows the
        // visible top.
        web.onScrollChanged(0, 30, 0, 0);
        assertEquals(30, ((AbsoluteLayout.LayoutParams) web.progressBar.getLayoutParams()).y);
    }
}
