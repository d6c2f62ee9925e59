package web;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ck.speechsynthesis.IApplication;

/**
 * Hands out WebViews built on the application context (so they outlive any one screen), with
 * JavaScript and DOM storage on and links opening in place.
 */
public class WebViewPool {
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView obtain() {
        WebView webView = new WebView(IApplication.getInstance());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }
}
