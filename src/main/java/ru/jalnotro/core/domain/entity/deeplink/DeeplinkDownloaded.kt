/*
 * Singleton deeplink with no data and isMyApps set to true. It parcels as one placeholder int that
 * createFromParcel discards before returning the same object.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeeplinkDownloaded : Deeplink {
    override val isMyApps = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkDownloaded> = object : Parcelable.Creator<DeeplinkDownloaded> {
        override fun createFromParcel(parcel: Parcel): DeeplinkDownloaded {
            // Reading the int keeps the parcel position in step with writeToParcel.
            parcel.readInt()
            return DeeplinkDownloaded
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkDownloaded?>(size)
    }
}
