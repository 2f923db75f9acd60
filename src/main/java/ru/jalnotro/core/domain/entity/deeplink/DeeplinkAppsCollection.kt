/*
 * Deeplink to an apps collection, made of an id, a collection type, an enumerate flag and optional
 * filters. writeToParcel and createFromParcel must keep the same field order, with the type sent
 * as its enum name.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

data class DeeplinkAppsCollection(val collectionId: String, val type: AppsCollectionsType, val isEnumerate: Boolean, val filters: AppsFiltersCollection?) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(collectionId)
            writeString(type.name)
            // The Boolean goes in as 1 or 0. The read side treats any nonzero value as true.
            writeInt(if (isEnumerate) 1 else 0)
            // filters may be null. writeParcelable records the null, and readParcelable then gives
            // null back.
            writeParcelable(filters, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkAppsCollection> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // This class's class loader is used to locate the filters class. An unknown type name
            // makes valueOf throw.
            DeeplinkAppsCollection(readString()!!, AppsCollectionsType.valueOf(readString()!!), readInt() != 0, readParcelable(DeeplinkAppsCollection::class.java.classLoader))
        }

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAppsCollection?>(size)
    }
}
