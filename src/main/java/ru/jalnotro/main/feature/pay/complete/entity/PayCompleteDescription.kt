/*
 * Defines a parcelable payment description whose only case is a singleton for a completed coupon
 * payment; every case shares the same description string.
 */
package ru.jalnotro.main.feature.pay.complete.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.R

sealed class PayCompleteDescription : Parcelable {

    val descriptionRes = R.string.pay_coupon_complete_description

    internal object PayCouponComplete : PayCompleteDescription(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayCouponComplete> = object : Parcelable.Creator<PayCouponComplete> {

            override fun createFromParcel(parcel: Parcel): PayCouponComplete {
                // Consumes the placeholder int written by writeToParcel and returns the singleton,
                // so identity is kept after unparcelling.
                parcel.readInt()
                return PayCouponComplete
            }

            override fun newArray(size: Int) = arrayOfNulls<PayCouponComplete>(size)

        }

    }

}
