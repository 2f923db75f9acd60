/*
 * Carries one APK's local path as a Parcelable; the path is the only field written to and read
 * back from the parcel.
 */
package ru.jalnotro.core.entity

import android.os.Parcel
import android.os.Parcelable

data class ApkSource(
    val localPath: String,
) : Parcelable {

    /**
     * A null string in the parcel makes this throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApkSource> {
        override fun createFromParcel(parcel: Parcel): ApkSource {
            return ApkSource(parcel)
        }

        override fun newArray(size: Int): Array<ApkSource?> {
            return arrayOfNulls(size)
        }
    }

}
