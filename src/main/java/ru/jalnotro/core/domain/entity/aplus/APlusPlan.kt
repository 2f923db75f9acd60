/*
 * Parcels a plan id and name as two non-null strings, read back in the order they were written.
 */
package ru.jalnotro.core.domain.entity.aplus

import android.os.Parcel
import android.os.Parcelable

data class APlusPlan(
    val id: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<APlusPlan> {
        /**
         * Either string read back as null fails the !! check with NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = APlusPlan(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<APlusPlan?> = arrayOfNulls(size)
    }
}
