/*
 * A parcelable AppsFilter for an age group; the title is written as a nested Parcelable, then
 * selection as an int, then the name, and the Parcel constructor reads them in that same order.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class AgeGroupFilter(
    override val title: StringValue,
    override val isSelected: Boolean,
    override val name: String,
) : Parcelable, AppsFilter {


    /**
     * Maps the interface's name-first argument order onto the constructor's title-first order; the
     * Unit argument is ignored.
     */
    override fun copy(name: String, title: StringValue, isSelected: Boolean, overLoad: Unit): AppsFilter =
        AgeGroupFilter(title, isSelected, name)

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<StringValue>(AgeGroupFilter::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeGroupFilter> {
        override fun createFromParcel(parcel: Parcel): AgeGroupFilter {
            return AgeGroupFilter(parcel)
        }

        override fun newArray(size: Int): Array<AgeGroupFilter?> {
            return arrayOfNulls(size)
        }
    }

}
