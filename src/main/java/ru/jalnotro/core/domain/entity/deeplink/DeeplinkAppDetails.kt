/*
 * Deeplink to an app given by a required appId, with an optional versionId and moderToken. The
 * three strings are written and read in the same fixed order.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeeplinkAppDetails(val appId: String, val versionId: String?, val moderToken: String?) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(appId)
            writeString(versionId)
            writeString(moderToken)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkAppDetails> {
        /**
         * The read order must match writeToParcel. Only appId is asserted non-null, so a null
         * first string throws.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { DeeplinkAppDetails(readString()!!, readString(), readString()) }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAppDetails?>(size)
    }
}
