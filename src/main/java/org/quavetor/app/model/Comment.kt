/*
 * Carries a comment and its nested replies across Android's Parcel. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and reply_comments recurse through the
 * same CREATOR, so a thread of replies parcels as one tree. liked() reads praise_status.
 */
package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A comment on a tip-off, or a reply to one (parent_id is then the comment's id).
 */
class Comment() : Parcelable {
    var comment_id: String? = null
    var news_id: String? = null
    var uid: String? = null
    var photo: String? = null
    var nickname: String? = null
    var content: String? = null
    var to_uid: String? = null
    var to_nickname: String? = null
    var parent_id: String? = null
    var created_at: String? = null
    var reply_count: Int? = null
    var praise_num: Int = 0
    var praise_status: Int? = null // 1 = the user liked this comment
    var reply_comments: List<Comment>? = null

    /**
     * Only the value 1 counts as liked; null or any other value gives false.
     */
    fun liked(): Boolean = praise_status == 1

    constructor(parcel: Parcel) : this() {
        comment_id = parcel.readString()
        news_id = parcel.readString()
        uid = parcel.readString()
        photo = parcel.readString()
        nickname = parcel.readString()
        content = parcel.readString()
        to_uid = parcel.readString()
        to_nickname = parcel.readString()
        parent_id = parcel.readString()
        created_at = parcel.readString()
        // readValue keeps null apart from zero, which readInt could not; the as? cast yields null
        // for anything that is not an Int.
        reply_count = parcel.readValue(Int::class.java.classLoader) as? Int
        praise_num = parcel.readInt()
        praise_status = parcel.readValue(Int::class.java.classLoader) as? Int
        // Nested replies are rebuilt through this same CREATOR, so each reply's own replies follow
        // recursively; a null list written by writeTypedList reads back as null.
        reply_comments = parcel.createTypedArrayList(CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment_id)
        parcel.writeString(news_id)
        parcel.writeString(uid)
        parcel.writeString(photo)
        parcel.writeString(nickname)
        parcel.writeString(content)
        parcel.writeString(to_uid)
        parcel.writeString(to_nickname)
        parcel.writeString(parent_id)
        parcel.writeString(created_at)
        parcel.writeValue(reply_count)
        parcel.writeInt(praise_num)
        parcel.writeValue(praise_status)
        parcel.writeTypedList(reply_comments)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment = Comment(parcel)
        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
    }
}
