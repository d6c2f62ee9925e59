/*
 * Order parameters that cannot change. It implements Serializable so it can travel as an Intent
 * extra.
 */
package com.ck.speechsynthesis.bean;

import java.io.Serializable;

/**
 * Order parameters handed to PayActivity as the "arg_params" extra.
 */
public class PayParamBean implements Serializable {
    private final int vip_type;
    private final int pay_type;
    private final int app_pay;
    private final String extra;

    /**
     * All four values are fixed here, because there are no setters.
     */
    public PayParamBean(int vip_type, int pay_type, int app_pay, String extra) {
        this.vip_type = vip_type;
        this.pay_type = pay_type;
        this.app_pay = app_pay;
        this.extra = extra;
    }

    public int getVip_type() {
        return vip_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getApp_pay() {
        return app_pay;
    }
}
