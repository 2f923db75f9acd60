/*
 * Lets the arguments for an apps collection screen travel between Android components by flattening
 * them into a Parcel. writeToParcel writes the fields in a fixed order, and ParcelCreator reads
 * them back in exactly that order, so both must be changed together. Enum fields are stored by
 * their constant name and rebuilt with valueOf, while screenName, order and filters are nested
 * parcelables. CREATOR exposes the creator to the framework.
 */
package ru.jalnotro.main.feature.collections.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

/**
 * Only id and screenName have no default, and screenName may be null.
 */
data class AppsCollectionArguments(
    val id: String,
    val screenName: ScreenName?,

    val filterName: String? = null,
    val title: String? = null,
    val description: String? = null,
    val type: CatalogType = CatalogType.Applications,
    val order: CatalogFilterOrder = CatalogFilterOrder.PopularFirst,
    val collectionType: AppsCollectionsType = AppsCollectionsType.DefaultAppsCollection,
    val productId: String? = null,
    val productTitle: String? = null,
    val filters: AppsFiltersCollection? = null,
    val isEnumerate: Boolean = false
) : Parcelable {

    @Suppress("DEPRECATION")
    class ParcelCreator : Parcelable.Creator<AppsCollectionArguments> {
        /**
         * Reads must match the write order in writeToParcel. id, order, type and collectionType
         * are asserted non-null, so a missing value throws NullPointerException. valueOf throws
         * IllegalArgumentException if the stored name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): AppsCollectionArguments {
            return AppsCollectionArguments(
                id = parcel.readString()!!,
                screenName = parcel.readParcelable(AppsCollectionArguments::class.java.classLoader),
                filterName = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                type = CatalogType.valueOf(parcel.readString()!!),
                order = parcel.readParcelable(AppsCollectionArguments::class.java.classLoader)!!,
                collectionType = AppsCollectionsType.valueOf(parcel.readString()!!),
                productId = parcel.readString(),
                productTitle = parcel.readString(),
                filters = parcel.readParcelable(AppsCollectionArguments::class.java.classLoader),
                isEnumerate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppsCollectionArguments?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(screenName, flags)
        out.writeString(filterName)
        out.writeString(title)
        out.writeString(description)
        // Stored by name rather than ordinal, so reordering constants does not change what is read
        // back, but renaming one does.
        out.writeString(type.name)
        out.writeParcelable(order, flags)
        out.writeString(collectionType.name)
        out.writeString(productId)
        out.writeString(productTitle)
        out.writeParcelable(filters, flags)
        // Parcel has no boolean write here, so it is stored as 1 or 0. The reader treats any
        // nonzero value as true.
        out.writeInt((if (isEnumerate) 1 else 0))
    }

    companion object {
        /**
         * JvmField turns CREATOR into a plain static field, which is where the Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppsCollectionArguments> = ParcelCreator()
    }
}
