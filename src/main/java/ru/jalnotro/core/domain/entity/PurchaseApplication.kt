/*
 * Describes the application a purchase belongs to by id, name and optional icon URL, flattened
 * into a Parcel as three strings.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class PurchaseApplication(val id: String, val name: String, val iconUrl: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(iconUrl)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurchaseApplication> =
            object : Parcelable.Creator<PurchaseApplication> {
                override fun createFromParcel(parcel: Parcel): PurchaseApplication =
                    PurchaseApplication(parcel.readString()!!, parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int): Array<PurchaseApplication?> = arrayOfNulls(size)
            }
    }
}
