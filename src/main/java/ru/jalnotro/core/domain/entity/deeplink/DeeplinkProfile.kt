/*
 * Singleton profile deeplink with isMyApps false. Its parcel form is a single placeholder int, and
 * unparceling always yields this same object.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeeplinkProfile : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeeplinkProfile> = object : Parcelable.Creator<DeeplinkProfile> {
        override fun createFromParcel(parcel: Parcel): DeeplinkProfile {
            // Consumes the placeholder int so later reads from a shared parcel stay aligned.
            parcel.readInt()
            return DeeplinkProfile
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkProfile?>(size)
    }
}
