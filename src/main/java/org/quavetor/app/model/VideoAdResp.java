/*
 * Holds one ad entry with integer ids and counters, text fields, and time values kept as raw
 * strings. It copies all sixteen fields through a Parcel so it can sit in the list of
 * AdVideoDetails. The Parcel constructor and writeToParcel must stay in step field by field, and
 * the accessors only read and assign.
 */
package org.quavetor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAdResp implements Parcelable {

    /**
     * Gson fills AdVideoDetails.adRespList with these objects. There are no SerializedName
     * annotations here, so under default naming each JSON key must match a field name exactly as
     * written, and renaming a field would leave it unset.
     */
    private int id;
    private int tenant_id;
    private String name;
    private String style_id;
    private String title;
    private String brand_name;
    private String promote_type;
    private int view_num;
    private int click_num;
    private String external_url;
    private String show_img;
    private String resource_url;
    /**
     * The times stay as the strings received; nothing here parses or checks them.
     */
    private String create_time;
    private String update_time;
    private String delete_time;
    private String tag;


    /**
     * Reads four ints and twelve strings in the order writeToParcel writes them: id and tenant_id,
     * the strings up to promote_type, view_num and click_num, then the remaining strings. Reading
     * an int where a string was written, or the reverse, misaligns every later field.
     */
    protected VideoAdResp(Parcel in) {
        id = in.readInt();
        tenant_id = in.readInt();
        name = in.readString();
        style_id = in.readString();
        title = in.readString();
        brand_name = in.readString();
        promote_type = in.readString();
        view_num = in.readInt();
        click_num = in.readInt();
        external_url = in.readString();
        show_img = in.readString();
        resource_url = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        delete_time = in.readString();
        tag = in.readString();
    }

    /**
     * This static creator is required by the Parcelable contract; AdVideoDetails passes it to
     * createTypedArrayList to rebuild its list.
     */
    public static final Creator<VideoAdResp> CREATOR = new Creator<VideoAdResp>() {
        @Override
        public VideoAdResp createFromParcel(Parcel in) {
            return new VideoAdResp(in);
        }

        @Override
        public VideoAdResp[] newArray(int size) {
            return new VideoAdResp[size];
        }
    };

    /**
     * These are plain accessors with no validation, so the setters accept null and negative
     * numbers as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(int tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPromote_type() {
        return promote_type;
    }

    public void setPromote_type(String promote_type) {
        this.promote_type = promote_type;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * No flags are reported, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor exactly; to add a field, put its write and its read in
     * the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tenant_id);
        dest.writeString(name);
        dest.writeString(style_id);
        dest.writeString(title);
        dest.writeString(brand_name);
        dest.writeString(promote_type);
        dest.writeInt(view_num);
        dest.writeInt(click_num);
        dest.writeString(external_url);
        dest.writeString(show_img);
        dest.writeString(resource_url);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(delete_time);
        dest.writeString(tag);

    }
}
