/*
 * Carries a nullable payment id and a coupon status through a Parcel. The status is written as its
 * enum constant name and rebuilt with valueOf on read.
 */
package ru.jalnotro.core.domain.entity.coupon

import android.os.Parcel
import android.os.Parcelable

data class PromotionExtra(val paymentId: String?, val status: PromotionCouponStatus) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(paymentId)
            writeString(status.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromotionExtra> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads the fields in write order. A missing status string, or one that is not a
            // PromotionCouponStatus name, throws.
            PromotionExtra(readString(), PromotionCouponStatus.valueOf(readString()!!))
        }

        override fun newArray(size: Int) = arrayOfNulls<PromotionExtra?>(size)
    }
}
