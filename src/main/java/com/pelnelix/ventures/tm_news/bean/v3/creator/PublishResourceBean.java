/*
 * Pairs a local media path with its server URL and a flag, and implements Parcelable so the three
 * values can travel in a Parcel.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishResourceBean implements Parcelable {
    private String local_path; //本地视频路径
    private String url;// 服务器返回地址
    private boolean isCalculation; //是否第一帧计算

    public PublishResourceBean() {
    }

    /**
     * Leaves isCalculation false; set it separately with setCalculation.
     */
    public PublishResourceBean(String local_path, String url) {
        this.local_path = local_path;
        this.url = url;
    }

    /**
     * Reads path, url and then the flag byte, the order writeToParcel uses; a nonzero byte means
     * true.
     */
    protected PublishResourceBean(Parcel in) {
        local_path = in.readString();
        url = in.readString();
        isCalculation = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates the typed
     * array.
     */
    public static final Creator<PublishResourceBean> CREATOR = new Creator<PublishResourceBean>() {
        @Override
        public PublishResourceBean createFromParcel(Parcel in) {
            return new PublishResourceBean(in);
        }

        @Override
        public PublishResourceBean[] newArray(int size) {
            return new PublishResourceBean[size];
        }
    };

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCalculation() {
        return isCalculation;
    }

    public void setCalculation(boolean calculation) {
        isCalculation = calculation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null and are written as such. The boolean is stored last as one byte, 1 or 0,
     * so a new field must go in the same slot here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local_path);
        dest.writeString(url);
        dest.writeByte((byte) (isCalculation ? 1 : 0));
    }
}
