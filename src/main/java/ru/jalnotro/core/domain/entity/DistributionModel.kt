package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/** Whether an app is given away or sold; it travels in a parcel by name. */
enum class DistributionModel : Parcelable {
    Free,
    Paid;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DistributionModel> {
        override fun createFromParcel(parcel: Parcel): DistributionModel = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DistributionModel?> = arrayOfNulls(size)
    }
}
