/*
 * Holds a promotion's discounted price, discount percentage, start date and end date, passed
 * between Android components as a Parcelable whose reader mirrors the writer's order.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class Promotion(
    val discountPrice: BigDecimal,
    val discountPercent: Int,
    val startAt: Date,
    val endAt: Date
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // BigDecimal and Date go through Java serialization, so each is read back with
            // readSerializable and a cast; a reader whose order differs from this one fails the
            // cast with ClassCastException.
            writeSerializable(discountPrice)
            writeInt(discountPercent)
            writeSerializable(startAt)
            writeSerializable(endAt)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Promotion> {
            override fun createFromParcel(parcel: Parcel) = Promotion(
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
        }
    }
}
