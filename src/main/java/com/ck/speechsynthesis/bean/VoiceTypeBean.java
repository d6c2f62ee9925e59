/*
 * Holds a status code and a list of categories, each an int id paired with a name; everything is
 * read through getters and nothing is set here.
 */
package com.ck.speechsynthesis.bean;

import java.util.List;

/**
 * Voice categories.
 */
public class VoiceTypeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
