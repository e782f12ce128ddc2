/*
 * Describes one picture for the preview library's IThumbViewInfo: its url and a Rect of bounds,
 * both changeable through setters. As a Parcelable it can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.melrofen.persimmon.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture for the photo preview: its address and the on-screen rectangle of its thumbnail,
 * which the caller sets just before the preview opens.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect mBounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads url first and then the bounds, the order writeToParcel writes them; bounds come back
     * null if none were set.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    /**
     * Only pictures are previewed here.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a field is added, write it here and read it in the Parcel constructor at the same
        // position, or later fields are read wrongly.
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    /**
     * Parcelable requires this public static CREATOR field; the framework looks it up by name to
     * rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
