/*
 * Singleton deeplink target with no data. Parceling writes one placeholder int, and
 * createFromParcel reads it back and returns the same object.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeeplinkAPlus : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkAPlus> = object : Parcelable.Creator<DeeplinkAPlus> {
        override fun createFromParcel(parcel: Parcel): DeeplinkAPlus {
            // Consumes the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt()
            return DeeplinkAPlus
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAPlus?>(size)
    }
}
