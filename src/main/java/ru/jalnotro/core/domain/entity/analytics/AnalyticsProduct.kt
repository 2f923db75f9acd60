/*
 * Carries a product's id, name and optional slug across Android Parcel boundaries, writing and
 * reading the three strings in one fixed order.
 */
package ru.jalnotro.core.domain.entity.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsProduct(
    val id: String,
    val name: String,
    val slug: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsProduct> = object : Parcelable.Creator<AnalyticsProduct> {
            override fun createFromParcel(source: Parcel): AnalyticsProduct {
                // Reads must follow the write order id, name, slug; the !! makes a null id or name
                // fail with NullPointerException, while slug may come back null.
                val id = source.readString()!!
                val name = source.readString()!!
                val slug = source.readString()
                return AnalyticsProduct(id, name, slug)
            }

            override fun newArray(size: Int): Array<AnalyticsProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
