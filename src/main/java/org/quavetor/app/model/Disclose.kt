/*
 * Post record that Android can pass between components inside a Parcel and that a multi-item list
 * adapter can display. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so any field added or moved must change in both places. mobile and
 * special_column_title are never parceled, so a copy made through a Parcel has them null. The
 * helper methods turn the nullable status codes into booleans and a display label.
 */
package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class Disclose() : Parcelable,MultiItemEntity {

    var news_id:String?= null
    var channel_id:String?= null
    var photo:String? = null
    var nickname:String?= null
    var avatar:String?=null
    var cover_map:String?=null
    var uid:String?= null
    var burst_content:String?= null//文字内容
    var category_id:String?= null//类型id
    var categoryName:String?=null //类型名称
    var type:Int?= 0 //动态类型
    var status:Int?= null//审核状态
    var shelf:Int?= null //上下架状态
    var view_count:Int?= null //查看次数
    var agree:Int = 0 //点赞
    var oppose:Int = 0 //点踩
    var mobile:String?= null //手机号 
    var anonymous:Int?= null //是否匿名
    var notice:String?= null //公告
    var address:String?= null //发布地点
    var longitude:Double?= null //经度
    var latitude:Double?= null //纬度
    var FabulousStatus:Int? = null //1=已点赞或点踩
    var FabulousStatusType:Int? = null //1=点赞 2=点踩
    var CollectionStatus:Int? = null //收藏状态 0=未收藏 1=已收藏
    var commentCount:Int? = null //评论数
    var share_url:String = ""
    var created_at:String?=null
    var handel_status:Int=0
    var handel_options:String=""
    var special_column_title:String?=null

    var attchment: List<Attchment>? = null
    var adv_list: List<AdVideoDetails>? = null
    var special_column_id:String?=null
    /**
     * Every instance reports -255, so the adapter must register this item's layout under that
     * value.
     */
    override val itemType: Int get() {
        return -255
    }

    /**
     * handel_status 0 gives the unprocessed label and 1 the processed label. Any other value gives
     * an empty string.
     */
    val statusText :String
        get() {
            return when(handel_status){
                0 ->{
                    "未处理"
                }
                1 ->{

                    "已处理"
                }
                else ->""
            }

        }

    constructor(parcel: Parcel) : this() {
        news_id = parcel.readString()
        channel_id = parcel.readString()
        photo = parcel.readString()
        nickname = parcel.readString()
        avatar = parcel.readString()
        cover_map = parcel.readString()
        uid = parcel.readString()
        burst_content = parcel.readString()
        category_id = parcel.readString()
        categoryName = parcel.readString()
        // readValue pairs with writeValue, which writes a type tag first, so a null written for
        // type comes back as null here rather than 0.
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        shelf = parcel.readValue(Int::class.java.classLoader) as? Int
        // notice is read right after shelf, not in declaration order, because writeToParcel writes
        // it in that position.
        notice = parcel.readString()
        view_count = parcel.readValue(Int::class.java.classLoader) as? Int
        // agree and oppose are non-null, so they use plain readInt and writeInt with no null tag.
        agree = parcel.readInt()
        oppose = parcel.readInt()
        anonymous = parcel.readValue(Int::class.java.classLoader) as? Int
        address = parcel.readString()
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        FabulousStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        FabulousStatusType = parcel.readValue(Int::class.java.classLoader) as? Int
        CollectionStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        commentCount = parcel.readValue(Int::class.java.classLoader) as? Int
        created_at = parcel.readString()
        // share_url is a non-null String, so writeToParcel never writes null for it and the !!
        // holds. The same applies to handel_options.
        share_url = parcel.readString()!!
        handel_status = parcel.readInt()
        handel_options = parcel.readString()!!
        special_column_id = parcel.readString()
        // writeTypedList writes a marker for a null list, so a null attchment or adv_list comes
        // back null instead of empty.
        attchment = parcel.createTypedArrayList(Attchment)
        adv_list = parcel.createTypedArrayList(AdVideoDetails.CREATOR)
    }

    /**
     * Both codes must match. For example, FabulousStatus 1 with FabulousStatusType 1 is liked,
     * while FabulousStatus 1 with type 2 is disliked, and a null in either field gives false.
     */
    fun liked(): Boolean {
        return FabulousStatus!=null && FabulousStatusType!=null && FabulousStatusType == 1 && FabulousStatus == 1
    }

    fun disliked(): Boolean {
        return FabulousStatus!=null && FabulousStatusType!=null && FabulousStatusType == 2 && FabulousStatus == 1
    }

    /**
     * Only the value 1 counts as collected. Both null and 0 give false.
     */
    fun collected(): Boolean {
        return CollectionStatus!=null && CollectionStatus == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(news_id)
        parcel.writeString(channel_id)
        parcel.writeString(photo)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(cover_map)
        parcel.writeString(uid)
        parcel.writeString(burst_content)
        parcel.writeString(category_id)
        parcel.writeString(categoryName)
        parcel.writeValue(type)
        parcel.writeValue(status)
        parcel.writeValue(shelf)
        parcel.writeString(notice)
        parcel.writeValue(view_count)
        parcel.writeInt(agree)
        parcel.writeInt(oppose)
        parcel.writeValue(anonymous)
        parcel.writeString(address)
        parcel.writeValue(longitude)
        parcel.writeValue(latitude)
        parcel.writeValue(FabulousStatus)
        parcel.writeValue(FabulousStatusType)
        parcel.writeValue(CollectionStatus)
        parcel.writeValue(commentCount)
        parcel.writeString(created_at)
        parcel.writeString(share_url)
        parcel.writeInt(handel_status)
        parcel.writeString(handel_options)
        parcel.writeString(special_column_id)
        parcel.writeTypedList(attchment)
        parcel.writeTypedList(adv_list)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, it is exposed as the static CREATOR field that
     * Parcel looks up. TYPE_IMAGE and TYPE_VIDEO carry the same values as Image's constants.
     */
    companion object CREATOR : Parcelable.Creator<Disclose> {
        val TYPE_IMAGE = 1
        val TYPE_VIDEO = 2
        override fun createFromParcel(parcel: Parcel): Disclose {
            return Disclose(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Disclose?> {
            return arrayOfNulls(size)
        }
    }

}
