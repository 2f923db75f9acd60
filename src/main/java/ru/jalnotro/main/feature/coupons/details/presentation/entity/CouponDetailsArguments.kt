/*
 * Packs a coupon's id, optional app name and id, and a try-to-buy flag into a Parcel so they can
 * be passed as one Parcelable.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class CouponDetailsArguments(
    val couponId: String,
    val appName: String?,
    val appId: String?,
    val tryToBuy: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)
        dest.writeString(appName)
        dest.writeString(appId)
        dest.writeInt(if (tryToBuy) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponDetailsArguments> {
            // Reads fields in the same order writeToParcel writes them; tryToBuy is true for any
            // nonzero int, and a null couponId in the parcel throws.
            override fun createFromParcel(p: Parcel) = CouponDetailsArguments(p.readString()!!, p.readString(), p.readString(), p.readInt() != 0)
            override fun newArray(s: Int) = arrayOfNulls<CouponDetailsArguments>(s)
        }
    }
}
