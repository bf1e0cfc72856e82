/*
 * Carries one picture's path and its optional thumbnail bounds between screens as a Parcelable.
 * writeToParcel writes the path and then the bounds, and the Parcel constructor reads them back in
 * that same order, so the two must change together. CREATOR is the hook through which the platform
 * rebuilds an instance from a parcel.
 */
package com.telnonia.tmsservice.imagelib;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture for PhotoActivity: its path or URL, and the on-screen bounds of its thumbnail when
 * known (the start of the entry animation).
 */
public class ThumbViewInfo implements Parcelable {
    private String path;
    private Rect bounds;

    public ThumbViewInfo(String path) {
        this.path = path;
    }

    protected ThumbViewInfo(Parcel in) {
        path = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getPath() {
        return path;
    }

    /**
     * Null for an instance made with the path-only constructor. writeParcelable and readParcelable
     * carry that null across the parcel.
     */
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
