/*
 * Checks that each of the four page types H5Activity.start accepts opens its URL with its title.
 * The WebView sits in the activity's frame container while the activity lives and is detached on
 * destroy, so it can be reused. Each type's intent is captured from a host activity and replayed
 * into a fresh controller.
 */
package com.ck.speechsynthesis.ui.activity.h5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void eachTypeShowsItsTitleAndPageInThePooledWebView() {
        // Rows are indexed by type and hold the title and then the URL prefix; type 0 has an empty
        // title.
        String[][] pages = {
                {"", "https://www.baidu.com"},
                {"用户反馈", "https://feedback.example/feedback.html?channel="},
                {"用户协议", "https://agreements.example/agreement/terms.html"},
                {"隐私协议", "https://agreements.example/agreement/privacy.html"}};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type = 0; type < 4; type++) {
            H5Activity.start(host, type);
            Intent intent = shadowOf(host).getNextStartedActivity();
            ActivityController<H5Activity> c = Robolectric.buildActivity(H5Activity.class, intent).setup();
            H5Activity a = c.get();
            String url = shadowOf(a.webView).getLastLoadedUrl();
            // The check uses startsWith because the feedback URL has a channel value appended
            // after it.
            assertTrue(url, url.startsWith(pages[type][1]));
            assertSame(a.binding.frameContainer, a.webView.getParent());
            assertEquals(pages[type][0], a.binding.textView.getText().toString());
            c.pause().stop().destroy();
            // A View can have only one parent, so the shared WebView must be detached on destroy
            // before the next activity can add it.
            assertNull(a.webView.getParent());
        }
    }
}
