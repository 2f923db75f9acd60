/*
 * Carries a UserPurchase as a Parcelable: writeToParcel stores only the nested purchase and
 * CREATOR reads it back.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.UserPurchase

data class PurchaseDetailsFragmentArguments(
    val purchase: UserPurchase,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(purchase, flags)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseDetailsFragmentArguments> {
        /**
         * Reads with this class's class loader so the nested purchase class can be loaded, and the
         * !! throws if the read returns null.
         */
        override fun createFromParcel(parcel: Parcel) =
            PurchaseDetailsFragmentArguments(
                parcel.readParcelable(PurchaseDetailsFragmentArguments::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<out PurchaseDetailsFragmentArguments?> =
            arrayOfNulls(size)
    }
}
