/*
 * Chat-support deeplink that wraps an arbitrary Bundle. It is a plain class rather than a data
 * class, so equality compares references.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DeeplinkChatSupport(val bundle: Bundle) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(bundle)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkChatSupport> {
        /**
         * The bundle is read with this class's loader so parcelables inside it can be resolved. A
         * null bundle throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = DeeplinkChatSupport(parcel.readBundle(DeeplinkChatSupport::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkChatSupport?>(size)
    }
}
