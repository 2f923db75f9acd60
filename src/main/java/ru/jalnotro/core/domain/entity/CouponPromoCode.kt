/*
 * Promo code tied to an optional Coupon, passed through a Parcel as id, code, then a presence flag
 * and the nested coupon.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class CouponPromoCode(
  val id: String, val code: String?, val coupon: Coupon?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(code)

    // Writing 1 before the coupon's own fields, or only 0 for null, tells the creator whether
    // Coupon.CREATOR has data to read.
    coupon?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: run { out.writeInt(0) }
  }

  class CouponPromoCodeCreator : Parcelable.Creator<CouponPromoCode> {

    override fun createFromParcel(parcel: Parcel): CouponPromoCode {
      return CouponPromoCode(
        parcel.readString()!!, parcel.readString(), if (parcel.readInt() == 0) null else {
          Coupon.CREATOR.createFromParcel(parcel)
        }
      )
    }

    override fun newArray(size: Int): Array<CouponPromoCode?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CouponPromoCode> = CouponPromoCodeCreator()
  }
}
