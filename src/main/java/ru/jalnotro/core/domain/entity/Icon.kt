/*
 * Carries an icon's URL and its horizontal and vertical resolutions between Android components as
 * a Parcelable; writeToParcel and CREATOR must use the same field order.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Icon(
    val iconUrl: String,
    val resolutionX: Int,
    val resolutionY: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        with(out) {
            writeString(iconUrl)
            writeInt(resolutionX)
            writeInt(resolutionY)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
            // Reads the string and then the two ints in the order they were written; a null string
            // here throws, because iconUrl is asserted non-null.
            override fun createFromParcel(parcel: Parcel) =
                Icon(parcel.readString()!!, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Icon>(size)
        }
    }
}
