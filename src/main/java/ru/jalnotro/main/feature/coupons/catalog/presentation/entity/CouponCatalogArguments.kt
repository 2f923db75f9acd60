/*
 * Carries the app id, app name and list of filter collections for the coupon catalog screen
 * through a Parcel. The list is written as a count followed by each element. The reader uses that
 * count to rebuild a list of the same length. equals, hashCode and toString are written by hand
 * over all three fields because this is a plain class.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

class CouponCatalogArguments(
    val filters: List<AppsFiltersCollection>,
    val appId: String,
    val appName: String
) : Parcelable {

    @Suppress("DEPRECATION")
    class ParcelCreator : Parcelable.Creator<CouponCatalogArguments> {
        /**
         * Named arguments let the read order differ from the constructor order. The order is
         * appId, appName, then the filters, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CouponCatalogArguments {
            return CouponCatalogArguments(
                appId = parcel.readString()!!,
                appName = parcel.readString()!!,
                filters = run {
                    // This is the count written before the elements. For example, two filters are
                    // written as 2 followed by two parcelables, so the list gets capacity 2 and
                    // two reads. A count of 0 yields an empty list.
                    val size = parcel.readInt()
                    ArrayList<AppsFiltersCollection>(size).apply {
                        repeat(size) {
                            // A null element throws NullPointerException, so the list never holds
                            // nulls.
                            add(parcel.readParcelable(CouponCatalogArguments::class.java.classLoader)!!)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CouponCatalogArguments?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(appName)
        dest.writeInt(filters.size)
        filters.forEach { dest.writeParcelable(it, flags) }
    }

    /**
     * The fields are combined with the usual factor of 31 and match the fields compared in equals.
     * List hashing depends on each filter's own hashCode.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponCatalogArguments) return false

        if (appId != other.appId) return false
        if (appName != other.appName) return false
        if (filters != other.filters) return false

        return true
    }

    override fun toString(): String {
        return "CouponCatalogArguments(" +
                "appId=$appId, " +
                "appName=$appName, " +
                "filters=$filters)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponCatalogArguments> = ParcelCreator()
    }
}
