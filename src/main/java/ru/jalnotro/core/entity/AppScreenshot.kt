/*
 * Holds a screenshot's image URL and pixel size as a Parcelable, writing URL, width and height in
 * that order and reading them back in the same order.
 */
package ru.jalnotro.core.entity

import android.os.Parcel
import android.os.Parcelable

data class AppScreenshot(
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
) : Parcelable {

    /**
     * Reads must match the write order in writeToParcel exactly; a null URL in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(imageWidth)
        parcel.writeInt(imageHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppScreenshot> {
        override fun createFromParcel(parcel: Parcel): AppScreenshot {
            return AppScreenshot(parcel)
        }

        override fun newArray(size: Int): Array<AppScreenshot?> {
            return arrayOfNulls(size)
        }
    }

}
