package com.ck.speechsynthesis.bean;

/**
 * Plain {code, message} reply; callers read the code.
 */
public class DefaultResponseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
