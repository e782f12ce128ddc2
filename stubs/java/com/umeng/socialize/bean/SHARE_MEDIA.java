// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (the platforms the app shares to).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("weixin", "微信"),
    WEIXIN_CIRCLE("weixin_circle", "微信朋友圈"),
    WEIXIN_FAVORITE("weixin_favorite", "微信收藏");

    private final String mName;
    private final String mShowWord;

    SHARE_MEDIA(String name, String showWord) {
        mName = name;
        mShowWord = showWord;
    }

    public String getName() {
        return mName;
    }

    /** The platform's label on the share board. */
    public String getShowWord() {
        return mShowWord;
    }
}
