/*
 * Singleton update deeplink with no fields and isMyApps false. It parcels as one placeholder int,
 * which the creator discards before returning the singleton.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeeplinkAppUpdate : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkAppUpdate> = object : Parcelable.Creator<DeeplinkAppUpdate> {
        override fun createFromParcel(parcel: Parcel): DeeplinkAppUpdate {
            // Reading the int keeps the parcel aligned with what writeToParcel wrote.
            parcel.readInt()
            return DeeplinkAppUpdate
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAppUpdate?>(size)
    }
}
