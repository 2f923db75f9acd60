/*
 * Coupon with a required id and optional name and guide, passed through a Parcel in the order id,
 * name, guide.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
  val id: String, val name: String?, val guide: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    out.writeString(guide)
  }

  class CouponCreator : Parcelable.Creator<Coupon> {

    override fun createFromParcel(parcel: Parcel): Coupon {
      // The !! on id holds for parcels written by this class, since id is never null when written.
      return Coupon(
        parcel.readString()!!, parcel.readString(), parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Coupon?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Coupon> = CouponCreator()
  }
}
