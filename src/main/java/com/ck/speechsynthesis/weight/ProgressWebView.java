/*
 * Adds a thin horizontal progress bar to a WebView that follows page loading. A chrome client
 * inside the view shows the bar and updates it while progress is below 100, and hides it at 100.
 * Because the bar scrolls as a child of the web content, scroll changes move it back to the
 * current scroll offset.
 */
package com.ck.speechsynthesis.weight;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public class ProgressWebView extends WebView {

    public ProgressBar progressBar;

    public ProgressWebView(@NonNull Context context) {
        super(context);
        // 进度条
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar is placed with absolute layout params at the origin, full width and 3 px high,
        // so its position can be set later as x and y.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Keeping the bar at the scroll offset holds it at the top of the visible area instead of
        // letting it scroll away with the page.
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }


    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                // A bar hidden by an earlier load is shown again as soon as a new load reports
                // progress below 100.
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
