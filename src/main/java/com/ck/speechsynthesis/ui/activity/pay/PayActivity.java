/*
 * Runs one VIP purchase. onCreate posts the purchase parameters to the buy_vip endpoint, and the
 * JSON reply picks one of four paths from pay_type (1 or 2) and a mode number stored in MMKV: a
 * WeChat SDK request, a WeChat web page, the Alipay SDK on a worker thread, or an Alipay web page.
 * Each path saves the order number in MMKV under spf_key_order_no, so queryOrderStatus can check
 * it with the server later. The shared handler runs follow-up work on the main thread: a 20-second
 * timeout for web pages, a delayed order query after returning from a payment app, and the Alipay
 * SDK result. Outcomes reach the caller through the static payCallback, which PayLauncher sets
 * when it starts this activity.
 */
package com.ck.speechsynthesis.ui.activity.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;
import app.dialog.DataView;
import callback.HttpCallback;
import app.http.HttpManager;
import okhttp3.Call;
import session.UserSession;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.DefaultResponseBean;
import com.ck.speechsynthesis.bean.PayParamBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity {

    public WebView webView;
    public ProgressDialog progressDialog;
    /**
     * Static so that PayLauncher can install it right after startActivity, before this instance
     * exists. Every result path reads it through getPayCallback and checks it for null.
     */
    public static PayLauncher.PayCallback payCallback;
    /**
     * When this is empty, queryOrderStatus falls back to the order number saved in MMKV.
     */
    public String orderNo;
    public ApiRepository orderService;
    /**
     * 1 selects the WeChat paths and 2 the Alipay paths, both in onCreate and in PayWebViewClient.
     */
    public int payType;
    /**
     * productType and payWay are only used to build the arguments for onPayResult.
     */
    public String productType = "vip";
    public String payWay = "wap";
    public IWXAPI wxApi;
    /**
     * Set to true once a payment app or page has been launched. From then on, onResume schedules
     * an order query.
     */
    public boolean returnedFromPay = false;

    public static PayLauncher.PayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * The WebView is stopped and destroyed before the activity finishes. Nulling the field makes a
     * second finish call skip this block.
     */
    @Override
    public void finish() {
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.finish();
    }

    /**
     * The WebView is built in code. PayWebViewClient takes over every navigation, so payment app
     * schemes can be sent out of the WebView.
     */
    public final void initWebView() {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PayWebViewClient());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be cancelled. It stays up until onDestroy or an Alipay SDK result
        // (handler case 2) dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.cancel_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        orderService = new ApiRepository(RetrofitClient.getApiService());
        // PayLauncher puts the PayParamBean under "arg_params". If the extra is missing, params is
        // null and the next line throws.
        PayParamBean params = (PayParamBean) getIntent().getSerializableExtra("arg_params");
        payType = params.getPay_type();
        initWebView();
        LogUtils.d("vip_type--" + params.getVip_type());
        LogUtils.d("pay_type--" + params.getPay_type());
        LogUtils.d("app_pay--" + params.getApp_pay());
        // The token is logged only as "***" or as an empty string, never in clear.
        LogUtils.d("token--" + (TextUtils.isEmpty(UserSession.getInstance().getToken()) ? "" : "***"));
        LogUtils.d("test--" + (TextUtils.isEmpty(UserSession.getInstance().getToken()) ? "" : "***"));
        HttpManager.newRequestBuilder()
                .url("https://pay.example/api/v1/buy_vip")
                .addParam("vip_type", "" + params.getVip_type())
                .addParam("pay_type", "" + params.getPay_type())
                .addParam("app_pay", "" + params.getApp_pay())
                .addParam("token", UserSession.getInstance().getToken())
                .addParam("test", "0")
                .build().execute(new HttpCallback<String>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String body, int id) {
                        LogUtils.d("onSuccess" + body);
                        // The outer switch takes 1 for WeChat and 2 for Alipay. Each inner switch
                        // reads a mode from MMKV that defaults to 1: 1 uses the native SDK and 2
                        // loads a web page. Any other value in either switch does nothing.
                        switch (params.getPay_type()) {
                            case 1:
                                switch (MMKV.defaultMMKV().decodeInt("APP_WX_PAYTYPE", 1)) {
                                    case 1:
                                        PayActivity.setWxApi(PayActivity.this, WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID"));
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            // In SDK mode, data.pay_url is an object holding the
                                            // signed request fields. In web mode it is a plain URL
                                            // string.
                                            JSONObject order = jsonObject.optJSONObject("data").optJSONObject("pay_url");
                                            // The order number is saved before the request is
                                            // sent, so a later order query can find it even after
                                            // this activity is gone.
                                            MMKV.defaultMMKV().encode("spf_key_order_no", jsonObject.optJSONObject("data").optString("order_no"));

                                            PayReq req = new PayReq();
                                            req.appId = order.getString("appid");
                                            req.partnerId = order.getString("partnerid");
                                            req.prepayId = order.getString("prepayid");
                                            req.nonceStr = order.getString("noncestr");
                                            req.timeStamp = order.getString("timestamp");
                                            req.packageValue = order.getString("package");
                                            req.sign = order.getString("sign");
                                            PayActivity.getWxApi(PayActivity.this).sendReq(req);
                                            // The activity finishes and the callback is cleared
                                            // right after sending. This path therefore never
                                            // reports an outcome through payCallback: the WeChat
                                            // app answers wxapi.WXPayEntryActivity instead.
                                            PayActivity.this.finish();
                                            PayActivity.assignPayCallback(null);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 2:
                                        try {
                                            // The timeout is posted before the page loads.
                                            // PayWebViewClient removes message 0 on the first
                                            // navigation, so only a page that does nothing for 20
                                            // seconds triggers the failure toast.
                                            PayActivity.getHandler(PayActivity.this).sendEmptyMessageDelayed(0, 20000);
                                            JSONObject jsonObject = new JSONObject(body);
                                            MMKV.defaultMMKV().encode("spf_key_order_no", jsonObject.optJSONObject("data").optString("order_no"));
                                            String payUrl = jsonObject.optJSONObject("data").optString("pay_url");
                                            LogUtils.d(jsonObject.optJSONObject("data").optString("refer"));
                                            LogUtils.d(payUrl);
                                            Map<String, String> extraHeaders = new HashMap<>();
                                            // The server's data.refer value is sent as the Referer
                                            // header on the first load only.
                                            extraHeaders.put("Referer", jsonObject.optJSONObject("data").optString("refer"));
                                            PayActivity.getWebView(PayActivity.this).loadUrl(payUrl, extraHeaders);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                                break;
                            case 2:
                                switch (MMKV.defaultMMKV().decodeInt("APP_ALIPAY_PAYTYPE", 1)) {
                                    case 1:
                                        // payV2 blocks until the user leaves the Alipay flow, so
                                        // it runs on a new thread. Its result map is posted as
                                        // message 2 so that it is handled on the main thread.
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(body);
                                                    MMKV.defaultMMKV().encode("spf_key_order_no", jsonObject.optJSONObject("data").optString("order_no"));
                                                    LogUtils.d(jsonObject.optJSONObject("data").optString("pay_form"));
                                                    PayTask alipay = new PayTask(PayActivity.this);
                                                    Map<String, String> result = alipay.payV2(jsonObject.optJSONObject("data").optString("pay_form"), true);
                                                    LogUtils.d(result);
                                                    // If payV2 returns null or throws, no message is
                                                    // posted and no outcome is reported.
                                                    if (result != null) {
                                                        Message msg = new Message();
                                                        msg.what = 2;
                                                        msg.obj = result;
                                                        PayActivity.getHandler(PayActivity.this).sendMessage(msg);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        Thread payThread = new Thread(runnable);
                                        payThread.start();
                                        break;
                                    case 2:
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            MMKV.defaultMMKV().encode("spf_key_order_no", jsonObject.optJSONObject("data").optString("order_no"));
                                            String url = jsonObject.optJSONObject("data").optString("pay_url");
                                            LogUtils.d(jsonObject.optJSONObject("data").optString("pay_url"));
                                            // This path is the same as the WeChat web path, but
                                            // without a Referer header.
                                            PayActivity.getHandler(PayActivity.this).sendEmptyMessageDelayed(0, 20000);
                                            PayActivity.getWebView(PayActivity.this).loadUrl(url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending query is dropped while another app is in front. onResume posts a new one.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // returnedFromPay is never reset here, so every resume after a launch posts a query. For
        // example, returning from WeChat at t=0 runs the query at t=5s, unless the user leaves
        // again before then.
        if (returnedFromPay) {
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    public final void queryOrderStatus() {
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = MMKV.defaultMMKV().decodeString("spf_key_order_no", "");
        }
        // Server code 200 reports success. Any other code, or null data, reports failure. Both
        // cases finish the activity.
        RetrofitClient.subscribeWithCallback(orderService.findOrder(orderNo, UserSession.getInstance().getToken()), new DataView<DefaultResponseBean>() {
            @Override
            public void showData(DefaultResponseBean data) {
                if (data != null) {
                    if (data.getCode() == 200) {
                        if (PayActivity.getPayCallback() != null) {
                            PayActivity.getPayCallback().onPaySuccess();
                        }
                        PayActivity.this.finish();
                    } else {
                        if (PayActivity.getPayCallback() != null) {
                            PayActivity.getPayCallback().onPayFailed();
                        }
                        PayActivity.this.finish();
                    }
                } else {
                    if (PayActivity.getPayCallback() != null) {
                        PayActivity.getPayCallback().onPayFailed();
                    }
                    PayActivity.this.finish();
                }
            }

            @Override
            public void showMessage(String message) {
                if (PayActivity.getPayCallback() != null) {
                    PayActivity.getPayCallback().onPayFailed();
                }
                PayActivity.assignPayCallback(null);
                PayActivity.this.finish();
            }

            @Override
            public void clear() {

            }
        });
    }

    // what: 0 = pay page timed out, 1 = query the order status, 2 = Alipay SDK result
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On timeout the activity finishes before the callback hears of the failure.
                    Toast.makeText(PayActivity.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
                    finish();
                    if (getPayCallback() != null) {
                        getPayCallback().onPayFailed();
                    }
                    break;
                case 1:
                    queryOrder(PayActivity.this);
                    break;
                case 2:
                    // The SDK result ends the wait, so the progress dialog is dismissed first.
                    if (getProgressDialog(PayActivity.this) != null) {
                        getProgressDialog(PayActivity.this).dismiss();
                    }
                    Map result = (Map) msg.obj;
                    // "9000" is the Alipay SDK's success status. Success is still confirmed with
                    // the server through queryOrder before onPaySuccess fires.
                    if (result != null && result.get("resultStatus").equals("9000")) {
                        onPayResult("success", productType, payType + " " + payWay);
                        queryOrder(PayActivity.this);
                    } else {
                        if (getPayCallback() != null) {
                            getPayCallback().onPayFailed();
                        }
                        finish();
                    }
                    break;
            }

        }
    };

    // Alipay schemes are handed to the Alipay app, other URLs stay in the WebView.
    public final void loadOrLaunchUrl(WebView webView, String url) {
        String normalizedUrl = url;
        if (url.startsWith("alipays://") || url.startsWith("alipayqr://") || url.startsWith("intent://platformapi/startapp")) {
            if (url.startsWith("intent://platformapi/startapp")) {
                normalizedUrl = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
            }
            Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(normalizedUrl));
            startActivity(alipayIntent);
            // Marks the launch so that returning to this activity triggers an order query.
            returnedFromPay = true;
        } else {
            webView.loadUrl(normalizedUrl);
        }
    }

    public class PayWebViewClient extends WebViewClient {
        public PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d(url);
            if (PayActivity.getHandler(PayActivity.this).hasMessages(0)) {
                PayActivity.getHandler(PayActivity.this).removeMessages(0);
            }
            if (PayActivity.getPayType(PayActivity.this) == 1) {
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    PayActivity.this.startActivity(intent);
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", view.getUrl());
                    PayActivity.getWebView(PayActivity.this).loadUrl(url, extraHeaders);
                }
                PayActivity.setReturnedFromPay(PayActivity.this, true);
                return true;
            } else {
                if (url.startsWith("http")) {
                } else if (url.startsWith("https")) {
                    return true;
                }
                // For other pay types, the URL goes to loadOrLaunchUrl, which decides between the
                // Alipay app and this WebView.
                PayActivity.handleWebUrl(PayActivity.this, view, url);
                return true;
            }
        }
    }

    // Hook for reporting the payment result; does nothing.
    public final void onPayResult(String status, String product, String extra) {
    }

    public static void setPayCallback(PayLauncher.PayCallback obj) {
        payCallback = obj;
    }

    public static PayLauncher.PayCallback assignPayCallback(PayLauncher.PayCallback obj) {
        return payCallback = obj;
    }

    /**
     * These static helpers let the inner and anonymous classes reach the activity's fields. Each
     * one just reads, writes or forwards to an instance member.
     */
    public static void handleWebUrl(PayActivity payActivity, WebView webView, String url) {
        payActivity.loadOrLaunchUrl(webView, url);
    }

    public static ProgressDialog getProgressDialog(PayActivity payActivity) {
        return payActivity.progressDialog;
    }

    public static String getProductType(PayActivity payActivity) {
        return payActivity.productType;
    }

    public static int getPayType(PayActivity payActivity) {
        return payActivity.payType;
    }

    public static String getPayWay(PayActivity payActivity) {
        return payActivity.payWay;
    }

    public static void notifyPayResult(PayActivity payActivity, String status, String product, String extra) {
        payActivity.onPayResult(status, product, extra);
    }

    public static IWXAPI getWxApi(PayActivity payActivity) {
        return payActivity.wxApi;
    }

    public static IWXAPI setWxApi(PayActivity payActivity, IWXAPI wxapi) {
        return payActivity.wxApi = wxapi;
    }

    public static Handler getHandler(PayActivity payActivity) {
        return payActivity.handler;
    }

    public static WebView getWebView(PayActivity payActivity) {
        return payActivity.webView;
    }

    public static boolean setReturnedFromPay(PayActivity payActivity, boolean flag) {
        return payActivity.returnedFromPay = flag;
    }

    public static void queryOrder(PayActivity payActivity) {
        payActivity.queryOrderStatus();
    }
}
