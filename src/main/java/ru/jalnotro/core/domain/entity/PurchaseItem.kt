/*
 * Pairs a purchased item's name with the application that owns it; the application's fields go
 * into the same parcel ahead of the item's name.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class PurchaseItem(val application: PurchaseApplication, val name: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The nested fields are written directly, with no null marker or class name, so
            // createFromParcel must read them first through PurchaseApplication.CREATOR.
            application.writeToParcel(this, flags)
            writeString(name)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurchaseItem> =
            object : Parcelable.Creator<PurchaseItem> {
                override fun createFromParcel(parcel: Parcel): PurchaseItem =
                    PurchaseItem(
                        PurchaseApplication.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<PurchaseItem?> = arrayOfNulls(size)
            }
    }
}
