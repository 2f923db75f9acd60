/*
 * Passes a subscription's data as a screen argument by writing it as one nested Parcelable and
 * reading it back through the companion CREATOR.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData

data class SubscriptionDetailsArguments(
    val subscriptionData: SubscriptionData
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(subscriptionData, flags)
    }

    class SubscriptionDetailsArgumentsCreator : Parcelable.Creator<SubscriptionDetailsArguments> {
        /**
         * Reads the single value that writeToParcel wrote, using this class's loader. The cast
         * throws if the parcel held null.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionDetailsArguments =
            SubscriptionDetailsArguments(
                parcel.readParcelable<SubscriptionData>(
                    SubscriptionDetailsArguments::class.java.classLoader
                ) as SubscriptionData
            )

        override fun newArray(size: Int): Array<SubscriptionDetailsArguments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDetailsArguments> = SubscriptionDetailsArgumentsCreator()
    }
}
