/*
 * Starts a VIP payment from a host activity and relays the outcome to the caller's PayCallback.
 * startPay checks a precondition for the pay type, then launchPayActivity starts PayActivity with
 * a PayParamBean and installs a bridging callback in PayActivity's static slot. The bridge sends
 * success through finishPaySuccess and failure straight to the registered callback. Both paths
 * clear the static PayLauncher callback and the stored order fields, so one registration serves
 * one payment.
 */
package com.ck.speechsynthesis.ui.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.speech.net.ApiConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.PayParamBean;
import com.tencent.mmkv.MMKV;

import util.DelayedTasks;

public class PayLauncher {
    public static interface PayCallback {
        public void onPaySuccess();

        public void onPayFailed();
    }

    public Activity activity;
    public String tradeNo;
    /**
     * Static, so every PayLauncher instance shares the one registered callback.
     */
    public static PayLauncher.PayCallback payCallback;
    public String payFormData;
    public String orderNo;

    public static PayLauncher.PayCallback setPayCallback(PayLauncher.PayCallback obj) {
        return payCallback = obj;
    }

    public static PayLauncher.PayCallback getPayCallback() {
        return payCallback;
    }

    public static String setTradeNo(PayLauncher payLauncher, String s) {
        return payLauncher.tradeNo = s;
    }

    public static String setPayFormData(PayLauncher payLauncher, String s) {
        return payLauncher.payFormData = s;
    }

    public static String setOrderNo(PayLauncher payLauncher, String s) {
        return payLauncher.orderNo = s;
    }

    /**
     * Reports failure, then drops the callback and the order fields.
     */
    public void cancelPay() {
        if (payCallback != null) {
            payCallback.onPayFailed();
        }
        payCallback = null;
        orderNo = payFormData = null;
    }

    public void notifyPaySuccess() {
        LogUtils.d("onPaySuccess" + orderNo);
        LogUtils.d("onPaySuccess" + payFormData);
        // An empty orderNo is refilled from MMKV before the callback runs. The field is cleared
        // again at the end.
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = MMKV.defaultMMKV().decodeString("spf_key_order_no", "");
        }
        if (payCallback != null) {
            payCallback.onPaySuccess();
        }
        payCallback = null;
        orderNo = payFormData = null;
    }

    public void startPay(int vipType, int payType, int appPay, String extra) {
        // For payType 1, a false DelayedTasks.checkLogin(activity) stops with the
        // hint_wx_is_not_install toast. Any other payType needs DelayedTasks.isPayAvailable().
        // Nothing starts unless the check passes.
        if (payType == 1) {
            if (!DelayedTasks.checkLogin(activity)) {
                ToastUtils.showShort(activity.getString(R.string.hint_wx_is_not_install));
                return;
            }
            launchPayActivity(vipType, payType, appPay, extra);
        } else {
            if (!DelayedTasks.isPayAvailable()) {
                ToastUtils.showShort(activity.getString(R.string.open_vip_tip_press_first));
                return;
            }
            launchPayActivity(vipType, payType, appPay, extra);
        }
    }

    public final void finishPaySuccess() {
        if (payCallback != null) {
            payCallback.onPaySuccess();
        }
        payCallback = null;
        orderNo = payFormData = null;
    }

    public void registerPayCallback(PayLauncher.PayCallback callback) {
        payCallback = callback;
    }

    public final void launchPayActivity(int vipType, int payType, int appPay, String extra) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("arg_params", new PayParamBean(vipType, payType, appPay, extra));
        activity.startActivity(intent);
        // Installing the callback after startActivity works because the new activity's onCreate
        // runs later on the main thread.
        PayActivity.setPayCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPaySuccess() {
                completePay(PayLauncher.this);
            }

            @Override
            public void onPayFailed() {
                if (getPayCallback() != null) {
                    getPayCallback().onPayFailed();
                }
                setPayCallback(null);
                // The inner call nulls orderNo and returns null, and that null is then stored in
                // payFormData and tradeNo.
                setTradeNo(PayLauncher.this, setPayFormData(PayLauncher.this, setOrderNo(PayLauncher.this, null)));
            }
        });
    }

    public static void completePay(PayLauncher payLauncher) {
        payLauncher.finishPaySuccess();
    }

    public PayLauncher() {
        String config = ApiConfig.configValue;
    }

    public PayLauncher(Activity activity) {
        String config = ApiConfig.configValue;
        this.activity = activity;
    }
}
