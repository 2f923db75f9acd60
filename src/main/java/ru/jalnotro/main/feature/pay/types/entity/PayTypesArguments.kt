/*
 * Carries the payment type and order source to the payment types screen through a Parcel.
 */
package ru.jalnotro.main.feature.pay.types.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.data.entity.OrderSource

class PayTypesArguments(
    val paymentType: String?,
    val source: OrderSource,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are read back in this same order. The source travels as its enum name, so a
        // renamed constant fails valueOf on read.
        out.writeString(source.name)
        out.writeString(paymentType)
    }

    companion object CREATOR : Parcelable.Creator<PayTypesArguments> {

        override fun createFromParcel(parcel: Parcel) = PayTypesArguments(
            source = OrderSource.valueOf(parcel.readString()!!),
            paymentType = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PayTypesArguments>(size)
    }
}
