/*
 * Passes a promo type as a Parcelable: only the enum constant's name is written, and CREATOR, the
 * static field that Android's Parcel reading looks up, rebuilds it with valueOf.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType

data class APlusPromoDialogArgs(
  val promoType: APlusPromoType,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(promoType.name)
  }

  class ArgsCreator : Parcelable.Creator<APlusPromoDialogArgs> {
    /**
     * A missing string fails the !! check, and a name with no matching constant makes valueOf
     * throw.
     */
    override fun createFromParcel(parcel: Parcel): APlusPromoDialogArgs = APlusPromoDialogArgs(
      APlusPromoType.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<APlusPromoDialogArgs?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<APlusPromoDialogArgs> = ArgsCreator()
  }
}
