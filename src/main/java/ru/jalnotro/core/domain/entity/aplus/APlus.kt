/*
 * Parcels a subscription id with its status, storing the status as its enum constant name.
 */
package ru.jalnotro.core.domain.entity.aplus

import android.os.Parcel
import android.os.Parcelable

data class APlus(
    val id: String,
    val status: APlusSubscriptionStatus
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<APlus> {
        /**
         * The status is rebuilt with valueOf, so a name with no matching constant throws
         * IllegalArgumentException; id must not be null.
         */
        override fun createFromParcel(parcel: Parcel) = APlus(
            parcel.readString()!!,
            APlusSubscriptionStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<APlus?> = arrayOfNulls(size)
    }
}
