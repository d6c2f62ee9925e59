/*
 * A read-only holder for the login reply. code and message are at the top level, and the token,
 * user number, name, login type and VIP data are inside data.
 */
package com.ck.speechsynthesis.bean;

/**
 * Login reply {code, message, data}; UserSession keeps it as JSON.
 */
public class LoginBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The session token for later requests.
         */
        private String token;
        private String user_no;
        /** For login_type 1 this is the phone number. */
        private String name;
        /**
         * Decides how name is read: for type 1 it holds the phone number.
         */
        private int login_type;
        /** 0 = no VIP, 3 = permanent. */
        private int vip_level;
        /**
         * The raw text from the reply. Nothing here parses it.
         */
        private String vip_end;

        public String getToken() {
            return token;
        }

        public String getUser_no() {
            return user_no;
        }

        public String getName() {
            return name;
        }

        public int getLogin_type() {
            return login_type;
        }

        public int getVip_level() {
            return vip_level;
        }

        public String getVip_end() {
            return vip_end;
        }
    }
}
