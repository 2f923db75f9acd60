/*
 * Holds the arguments of the subscription-complete screen and lets them pass through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: action name, subscription
 * name, icon, then app name. equals and hashCode compare all four fields, and the icon is allowed
 * to be null.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue

class SubscriptionCompleteArguments(
    val action: CompleteActionArgument,
    val subscriptionName: String,
    val iconUrl: AppIconValue?,
    val appName: StringValue,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionCompleteArguments) return false
        if (action != other.action) return false
        if (subscriptionName != other.subscriptionName) return false
        if (iconUrl != other.iconUrl) return false
        if (appName != other.appName) return false
        return true
    }

    /**
     * Uses the usual 31 multiplier, and a null icon contributes 0.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + subscriptionName.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + appName.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionCompleteArguments(action=" + action + ", subscriptionName=" + subscriptionName +
                ", iconUrl=" + iconUrl + ", appName=" + appName + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The action is stored by its enum name, so renaming a constant breaks reading parcels written
     * before the rename; the icon may be written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action.name)
        out.writeString(subscriptionName)
        out.writeParcelable(iconUrl, flags)
        out.writeParcelable(appName, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCompleteArguments> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCompleteArguments {
            // valueOf throws if the stored name matches no constant, and the non-null assertions
            // fail if the name or app name was read back as null.
            return SubscriptionCompleteArguments(
                CompleteActionArgument.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(
                    SubscriptionCompleteArguments::class.java.classLoader,
                ),
                parcel.readParcelable<StringValue>(SubscriptionCompleteArguments::class.java.classLoader)!!,
            )
        }

        /**
         * Elements start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<SubscriptionCompleteArguments?> {
            return arrayOfNulls(size)
        }
    }

}
