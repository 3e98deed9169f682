/*
 * Carries one attachment across Android's Parcel so it can travel in Intents and Bundles.
 * writeToParcel writes the four fields in declaration order, and CREATOR reads them back in that
 * same order.
 */
package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An uploaded attachment of a tip-off (image or video): att_id, type, url, and the list thumbnail.
 */
class Attchment(var att_id: String, var type: Int, var url: String?, var thumb: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(att_id)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Attchment> {
        /**
         * Reads must follow the write order exactly; a null att_id comes back as an empty string
         * because that property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): Attchment =
            Attchment(parcel.readString() ?: "", parcel.readInt(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Attchment?> = arrayOfNulls(size)
    }
}
