/*
 * Carries the SDK order id, app id and subscription id to the SDK subscription pay screen, whose
 * ViewModel receives them in onCreate. Parceling is written by hand, so writeToParcel and
 * createFromParcel must keep the same field order, because the parcel stores the three strings by
 * position only.
 */
package ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class SdkSubscriptionsPayActivityArguments(
    val sdkOrderId: String,
    val appId: String,
    val subscriptionId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sdkOrderId)
        out.writeString(appId)
        out.writeString(subscriptionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdkSubscriptionsPayActivityArguments> {
            // Reads the strings back in written order, and each !! throws if a null string is
            // read.
            override fun createFromParcel(parcel: Parcel): SdkSubscriptionsPayActivityArguments {
                return SdkSubscriptionsPayActivityArguments(
                    sdkOrderId = parcel.readString()!!,
                    appId = parcel.readString()!!,
                    subscriptionId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SdkSubscriptionsPayActivityArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
