/*
 * Deeplink to an article, with a required id and an optional title and type, parceled as three
 * strings in fixed order.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeeplinkArticle(val id: String, val title: String?, val type: String?) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkArticle> {
        /**
         * Fields are read in write order. A null id throws through !!, while title and type may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { DeeplinkArticle(readString()!!, readString(), readString()) }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkArticle?>(size)
    }
}
