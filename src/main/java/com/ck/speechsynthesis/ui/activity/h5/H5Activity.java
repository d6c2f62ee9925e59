/*
 * Shows a web page in a WebView taken from WebViewPool and added to frameContainer. The "type"
 * extra selects the title and page: 1 is user feedback, 2 the user terms, 3 the privacy policy,
 * and 0 or any other value a default page that keeps the layout's title. initView loads the url
 * into webView, so initObservers, which obtains that view, must have run first.
 */
package com.ck.speechsynthesis.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.dialog.MessageView;
import app.dialog.WeakViewHolder;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseActivity;
import com.ck.speechsynthesis.databinding.ActivityH5Binding;

import web.WebViewPool;

import util.DelayedTasks;

public class H5Activity extends BaseActivity<ActivityH5Binding, MessageView, WeakViewHolder<MessageView>> {
    public WebView webView;
    public String url;
    /**
     * Page selector read from the intent; it defaults to 0, which shows the default page.
     */
    public int type = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        switch (type) {
            case 0:
                url = "https://www.baidu.com";
                break;
            case 1:
                binding.textView.setText("用户反馈");
                // The feedback address carries the channel and version from DelayedTasks as query
                // parameters.
                url = "https://feedback.example/feedback.html?channel=" + DelayedTasks.channel() + "&version_no=" + DelayedTasks.version() + "&app_id=YOUR_APP_ID";
                break;
            case 2:
                binding.textView.setText("用户协议");
                url = "https://agreements.example/agreement/terms.html";
                break;
            case 3:
                binding.textView.setText("隐私协议");
                url = "https://agreements.example/agreement/privacy.html";
                break;
            default:
                url = "https://www.baidu.com";
                break;
        }
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initObservers() {
        webView = WebViewPool.obtain();
        binding.frameContainer.addView(webView);
        // Reads type again with the same key and default as initData, so both calls yield the same
        // value.
        type = getIntent().getIntExtra("type", 0);
    }


    @Override
    public WeakViewHolder<MessageView> createPresenter() {
        return new WeakViewHolder<>();
    }

    @Override
    public void onDestroy() {
        // Removing the views before super.onDestroy detaches the pooled WebView from this
        // activity's layout.
        binding.frameContainer.removeAllViews();
        super.onDestroy();
    }
}
