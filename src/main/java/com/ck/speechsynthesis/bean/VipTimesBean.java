/*
 * Holds a reply's status code and a nested DataBean carrying the vip_times count; neither class
 * has setters, so callers only read the values.
 */
package com.ck.speechsynthesis.bean;

/**
 * Remaining synthesis count; code 200 = OK, 10001 = stale token.
 */
public class VipTimesBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int vip_times;

        public int getVip_times() {
            return vip_times;
        }
    }
}
