package com.ck.speechsynthesis.bean;

/**
 * Reply to a TTS task query; audio_address stays null while the task runs.
 */
public class AliyunTestResultBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String audio_address;

        public String getAudio_address() {
            return audio_address;
        }
    }
}
