// Stand-in for Umeng share's com.umeng.socialize.ShareAction. open() shows a plain list dialog of the
// display list; a tap calls the board listener with that platform. share() stands in for the outside
// share service: on the main thread it reports onStart, then onResult for the platform (onError when
// no web page with an address was given).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    if (mBoardListener != null) {
                        mBoardListener.onclick(new SnsPlatform(mDisplayList[which]), mDisplayList[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        final boolean valid = mWeb != null && !TextUtils.isEmpty(mWeb.toUrl());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null || platform == null) {
                return;
            }
            if (!valid) {
                callback.onError(platform, new IllegalStateException("nothing to share"));
                return;
            }
            callback.onStart(platform);
            callback.onResult(platform);
        });
    }
}
