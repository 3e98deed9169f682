/*
 * Holds one Gson-mapped ad group whose data array becomes a list of VideoAdResp, and passes
 * through a Parcel with that list nested inside it.
 */
package org.quavetor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdVideoDetails implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("define_num")
    public String defineNum;

    @SerializedName("adv_type")
    public String advType;

    @SerializedName("style")
    public String style;

    @SerializedName("data")
    public List<VideoAdResp> adRespList;

    public static final Creator<AdVideoDetails> CREATOR = new Creator<AdVideoDetails>() {
        @Override
        public AdVideoDetails createFromParcel(Parcel in) {
            return new AdVideoDetails(in);
        }

        @Override
        public AdVideoDetails[] newArray(int size) {
            return new AdVideoDetails[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel writes them: name, style, defineNum, the
     * list, then advType. This order differs from the declaration order, and changing one side
     * alone shifts every later value.
     */
    protected AdVideoDetails(Parcel in) {
        name = in.readString();
        style = in.readString();
        defineNum = in.readString();
        adRespList = in.createTypedArrayList(VideoAdResp.CREATOR);
        advType = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(style);
        dest.writeString(defineNum);
        // Each element is written by VideoAdResp.writeToParcel and read back through its CREATOR.
        dest.writeTypedList(adRespList);
        dest.writeString(advType);
    }
}
