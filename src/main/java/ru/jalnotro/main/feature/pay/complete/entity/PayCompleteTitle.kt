/*
 * Defines the title shown after a payment as four singleton cases, each tied to a string resource.
 * Every case is parcelled the same way: writeToParcel writes a placeholder int, and the creator
 * reads it back, discards it and returns the existing object. This keeps equality by identity
 * intact across saving and restoring state. The cases differ only in which resource titleRes
 * points to.
 */
package ru.jalnotro.main.feature.pay.complete.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * titleRes is fixed once for each case by that object's constructor call.
 */
sealed class PayCompleteTitle(
    @StringRes
    val titleRes: Int
) : Parcelable {

    internal object PayAppComplete : PayCompleteTitle(R.string.pay_app_success) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayAppComplete> = object : Parcelable.Creator<PayAppComplete> {
            override fun createFromParcel(parcel: Parcel): PayAppComplete {
                // Reading the int keeps the parcel position aligned with the write. The value
                // returned is the singleton itself, not a new instance.
                parcel.readInt()
                return PayAppComplete
            }

            override fun newArray(size: Int) = arrayOfNulls<PayAppComplete>(size)
        }
    }

    internal object PayInAppComplete : PayCompleteTitle(R.string.pay_inapp_success) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayInAppComplete> = object : Parcelable.Creator<PayInAppComplete> {
            override fun createFromParcel(parcel: Parcel): PayInAppComplete {
                parcel.readInt()
                return PayInAppComplete
            }

            override fun newArray(size: Int) = arrayOfNulls<PayInAppComplete>(size)
        }
    }

    /**
     * Subscription purchases get their own success string.
     */
    internal object PaySubscriptionComplete : PayCompleteTitle(R.string.pay_subscription_success) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaySubscriptionComplete> = object : Parcelable.Creator<PaySubscriptionComplete> {
            override fun createFromParcel(parcel: Parcel): PaySubscriptionComplete {
                parcel.readInt()
                return PaySubscriptionComplete
            }

            override fun newArray(size: Int) = arrayOfNulls<PaySubscriptionComplete>(size)
        }
    }

    /**
     * This coupon case reuses the same pay_app_success resource as PayAppComplete, so the two show
     * the same text while remaining distinct objects.
     */
    internal object PayCouponComplete : PayCompleteTitle(R.string.pay_app_success) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayCouponComplete> = object : Parcelable.Creator<PayCouponComplete> {
            override fun createFromParcel(parcel: Parcel): PayCouponComplete {
                parcel.readInt()
                return PayCouponComplete
            }

            override fun newArray(size: Int) = arrayOfNulls<PayCouponComplete>(size)
        }
    }

}
