package com.ck.speechsynthesis.bean;

/**
 * Reply to a verification-code request.
 */
public class VerifictionCodebean {
    private int code;
    private String message;
}
