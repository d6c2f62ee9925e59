/*
 * A request body that is only written, through setters, and has no getters. The snake_case field
 * names mirror the JSON keys shown in the class comment, so renaming a field changes the key that
 * is sent.
 */
package com.ck.speechsynthesis.bean;

/**
 * Async TTS request body: {payload:{tts_request, enable_notify}, context:{device_id}, header:{appkey, token}}.
 */
public class AliyunTTsBodyBean {
    private PayloadBean payload;
    private ContextBean context;
    private HeaderBean header;

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public void setContext(ContextBean context) {
        this.context = context;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * Holds the synthesis request and the notify flag.
     */
    public static class PayloadBean {
        private TtsRequestBean tts_request;
        private boolean enable_notify;

        public void setTts_request(TtsRequestBean tts_request) {
            this.tts_request = tts_request;
        }

        public void setEnable_notify(boolean enable_notify) {
            this.enable_notify = enable_notify;
        }

        /**
         * Describes the audio to produce: voice, sample rate, format, text and subtitle flag, plus
         * the three level strings.
         */
        public static class TtsRequestBean {
            private String voice;
            private int sample_rate;
            private String format;
            private String text;
            private boolean enable_subtitle;
            /**
             * Volume and the two rates are strings, like the settings AudioSetDialog stores.
             * Volume runs 0..100, and speech and pitch rate run -500..500, with 0 as the middle.
             */
            private String volume;
            private String speech_rate;
            private String pitch_rate;

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public void setSample_rate(int sample_rate) {
                this.sample_rate = sample_rate;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setEnable_subtitle(boolean enable_subtitle) {
                this.enable_subtitle = enable_subtitle;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public void setSpeech_rate(String speech_rate) {
                this.speech_rate = speech_rate;
            }

            public void setPitch_rate(String pitch_rate) {
                this.pitch_rate = pitch_rate;
            }
        }
    }

    /**
     * Holds only device_id.
     */
    public static class ContextBean {
        private String device_id;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }

    /**
     * Holds the credentials sent with the call. AppInfoBean supplies fields named appkey and
     * aliyun_token.
     */
    public static class HeaderBean {
        private String appkey;
        private String token;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
