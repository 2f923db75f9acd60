/*
 * Parcels a category's integer id and name; the id is a raw int, so it has no null state.
 */
package ru.jalnotro.core.domain.entity.app

import android.os.Parcel
import android.os.Parcelable

data class CategoryInfo(
    val id: Int,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        /**
         * A null name read back fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = CategoryInfo(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CategoryInfo?> = arrayOfNulls(size)
    }
}
