/*
 * Lists the actions a completed-payment dialog can offer, each a singleton carrying the string
 * resource for its button label. Both cases are parcelled the same way: they write a placeholder
 * int that their creator reads back and discards, then the creator returns the same object.
 * Because of that, a restored value still compares equal by identity and still matches exhaustive
 * when checks.
 */
package ru.jalnotro.main.feature.pay.complete.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ru.jalnotro.R

sealed class PayCompleteDialogPostAction(
    @StringRes val labelRes: Int
) : Parcelable {

    object OpenPurchase
        : PayCompleteDialogPostAction(R.string.my_purchases) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OpenPurchase> = object : Parcelable.Creator<OpenPurchase> {

            override fun createFromParcel(parcel: Parcel): OpenPurchase {
                parcel.readInt()
                return OpenPurchase
            }

            override fun newArray(size: Int) = arrayOfNulls<OpenPurchase>(size)

        }

    }

    object Close
        : PayCompleteDialogPostAction(R.string.close) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Close> = object : Parcelable.Creator<Close> {

            // The value read is ignored; reading it keeps the parcel position in step with what
            // writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): Close {
                parcel.readInt()
                return Close
            }

            override fun newArray(size: Int) = arrayOfNulls<Close>(size)

        }

    }

}
