// Stand-in for Umeng share's SHARE_MEDIA platforms (see com.umeng.socialize.UMShareAPI).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform snsPlatform = new SnsPlatform();
        snsPlatform.mPlatform = this;
        return snsPlatform;
    }

    public static class SnsPlatform {
        public SHARE_MEDIA mPlatform;
    }
}
