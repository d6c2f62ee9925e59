/*
 * Holds the voices of one category as a list of DataBean entries, each carrying a name, language,
 * effect, description, token and font name, all exposed only through getters.
 */
package com.ck.speechsynthesis.bean;

import java.util.List;

/**
 * The voices of one category.
 */
public class VoiceDetailsBean {
    private List<DataBean> data;

    /**
     * Returns the stored list itself; a field that was never filled stays null, and this getter
     * passes that null through unchanged.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String voice_lang;
        private String voice_effect;
        private String desc;
        /** Sample audio URL. */
        private String url;
        private String token;
        private String font_name;

        public String getName() {
            return name;
        }

        public String getVoice_lang() {
            return voice_lang;
        }

        public String getVoice_effect() {
            return voice_effect;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getToken() {
            return token;
        }

        public String getFont_name() {
            return font_name;
        }
    }
}
