/*
 * A read-only holder for the app info reply. The settings sit inside data and are exposed only
 * through getters.
 */
package com.ck.speechsynthesis.bean;

/**
 * Base app info from the backend.
 */
public class AppInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The number of free uses the backend allows.
         */
        private int free_times;
        private String kefu_phone;
        /** URL of the service QR image. */
        private String kefu_ercode;
        /**
         * Read together with aliyun_token when filling the HeaderBean of AliyunTTsBodyBean.
         */
        private String appkey;
        private String aliyun_token;
        /**
         * Kept as the raw string from the reply.
         */
        private String font_name;

        public int getFree_times() {
            return free_times;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getKefu_ercode() {
            return kefu_ercode;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getAliyun_token() {
            return aliyun_token;
        }

        public String getFont_name() {
            return font_name;
        }
    }
}
