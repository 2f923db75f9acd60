/*
 * Deeplink to an app identified only by its package name, parceled as a single string.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeeplinkAppPackageNameDetails(val packageName: String) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkAppPackageNameDetails> {
        /**
         * The !! makes a null string read from the parcel throw instead of building an instance.
         */
        override fun createFromParcel(parcel: Parcel) = DeeplinkAppPackageNameDetails(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAppPackageNameDetails?>(size)
    }
}
