/*
 * A read-only holder for the reply to a submit. The nested data carries the task id.
 */
package com.ck.speechsynthesis.bean;

/**
 * Reply to an async TTS submit; error_code 20000000 = OK.
 */
public class AliyunTTSInfoBean {
    /**
     * Compare this with 20000000 before reading data.
     */
    private int error_code;
    private String request_id;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public String getRequest_id() {
        return request_id;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The nested data object, which holds only task_id.
     */
    public static class DataBean {
        private String task_id;

        public String getTask_id() {
            return task_id;
        }
    }
}
