/*
 * Holds one bottom-tab entry that is read from JSON configuration and passed between Android
 * components as a Parcelable. Gson fills the private fields directly, since the class has no
 * setters. writeToParcel and the Parcel constructor copy the same seven fields in the same order.
 */
package com.pelnelix.ventures.navigation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 底部导航的一个TAB，由配置读出：原生TAB的androidSrc是Fragment类名，H5 TAB的是页面路径。
 */
public class BottomNavigationBean implements Parcelable {

    private String title;
    private String key;
    private boolean needTitleBar;
    /**
     * "native" is a Java keyword, so the JSON key is mapped onto a differently named field.
     */
    @SerializedName("native")
    private boolean nativeX;
    private String androidSrc;
    private String wwwFolderAndroid;
    private String androidParam;

    /**
     * Gson uses this no-argument constructor to create the object before it sets the fields.
     */
    public BottomNavigationBean() {
    }

    /**
     * The reads must follow writeToParcel field for field. Swapping two readString calls would
     * silently put one field's value into the other.
     */
    protected BottomNavigationBean(Parcel in) {
        title = in.readString();
        key = in.readString();
        // A boolean travels as one byte: any non-zero byte reads back as true, and writeToParcel
        // only writes 1 or 0.
        needTitleBar = in.readByte() != 0;
        nativeX = in.readByte() != 0;
        androidSrc = in.readString();
        wwwFolderAndroid = in.readString();
        androidParam = in.readString();
    }

    /**
     * Android requires a static CREATOR to rebuild the object from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<BottomNavigationBean> CREATOR = new Creator<BottomNavigationBean>() {
        @Override
        public BottomNavigationBean createFromParcel(Parcel in) {
            return new BottomNavigationBean(in);
        }

        @Override
        public BottomNavigationBean[] newArray(int size) {
            return new BottomNavigationBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format that the Parcel constructor expects. A null
        // string is written as null and reads back as null.
        dest.writeString(title);
        dest.writeString(key);
        dest.writeByte((byte) (needTitleBar ? 1 : 0));
        dest.writeByte((byte) (nativeX ? 1 : 0));
        dest.writeString(androidSrc);
        dest.writeString(wwwFolderAndroid);
        dest.writeString(androidParam);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isNeedTitleBar() {
        return needTitleBar;
    }

    public boolean isNativeX() {
        return nativeX;
    }

    public String getAndroidSrc() {
        return androidSrc;
    }

    public String getWwwFolderAndroid() {
        return wwwFolderAndroid;
    }

    public String getAndroidParam() {
        return androidParam;
    }
}
