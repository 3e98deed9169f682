/*
 * Holds a member's creator profile as read by Gson: whether they are a creator, their status,
 * publish and fan counts, timestamps and the conditions for applying. Only the nested
 * ApplyCondition implements Parcelable, so only it can be written to a Parcel. ApplyCondition
 * writes and reads its two flags as single bytes in a fixed order.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 个人创作者模块基本信息
 */
public class CreatorInfoBean {

    @SerializedName("id")
    private int id;
    /**
     * Gson sets this from the is_creator key. Its accessors are isCreator and setCreator, as for a
     * JavaBean boolean property named creator.
     */
    @SerializedName("is_creator")
    private boolean isCreator;
    @SerializedName("member_id")
    private int memberId;
    @SerializedName("status")
    private int status;
    @SerializedName("publishes")
    private int publishes;
    @SerializedName("fans")
    private int fans;
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("update_time")
    private int updateTime;
    /**
     * Stays null when the response has no apply_condition object, so callers must check it before
     * reading its flags.
     */
    @SerializedName("apply_condition")
    private ApplyCondition applyCondition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPublishes() {
        return publishes;
    }

    public void setPublishes(int publishes) {
        this.publishes = publishes;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public ApplyCondition getApplyCondition() {
        return applyCondition;
    }

    public void setApplyCondition(ApplyCondition applyCondition) {
        this.applyCondition = applyCondition;
    }

    public static class ApplyCondition implements Parcelable {

        @SerializedName("need_bind_mobile")
        private boolean needBindMobile;
        @SerializedName("need_verify_id_card")
        private boolean needVerifyIdCard;

        /**
         * Reads the flags in the same order that writeToParcel writes them; any byte other than 0
         * counts as true.
         */
        protected ApplyCondition(Parcel in) {
            needBindMobile = in.readByte() != 0;
            needVerifyIdCard = in.readByte() != 0;
        }

        /**
         * Android looks up this static field to rebuild instances from a Parcel; newArray only
         * allocates the typed array.
         */
        public static final Creator<ApplyCondition> CREATOR = new Creator<ApplyCondition>() {
            @Override
            public ApplyCondition createFromParcel(Parcel in) {
                return new ApplyCondition(in);
            }

            @Override
            public ApplyCondition[] newArray(int size) {
                return new ApplyCondition[size];
            }
        };

        public boolean isNeedBindMobile() {
            return needBindMobile;
        }

        public void setNeedBindMobile(boolean needBindMobile) {
            this.needBindMobile = needBindMobile;
        }

        public boolean isNeedVerifyIdCard() {
            return needVerifyIdCard;
        }

        public void setNeedVerifyIdCard(boolean needVerifyIdCard) {
            this.needVerifyIdCard = needVerifyIdCard;
        }

        /**
         * Returns zero because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each boolean becomes one byte, 1 or 0. Reordering these writes without changing the
         * constructor would swap the two flags on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (needBindMobile ? 1 : 0));
            dest.writeByte((byte) (needVerifyIdCard ? 1 : 0));
        }
    }
}
