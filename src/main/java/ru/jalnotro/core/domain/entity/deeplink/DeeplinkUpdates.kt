/*
 * Singleton updates deeplink with isMyApps true. Its parcel form is one placeholder int, and
 * unparceling returns this same object instead of a new instance.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeeplinkUpdates : Deeplink {
    override val isMyApps = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkUpdates> = object : Parcelable.Creator<DeeplinkUpdates> {
        override fun createFromParcel(parcel: Parcel): DeeplinkUpdates {
            // Discards the int written by writeToParcel so the parcel stays aligned for later
            // reads.
            parcel.readInt()
            return DeeplinkUpdates
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkUpdates?>(size)
    }
}
