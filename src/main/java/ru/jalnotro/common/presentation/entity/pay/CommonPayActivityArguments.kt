/*
 * Carries three order identifiers across an Android Parcel. writeToParcel writes appId, sdkOrderId
 * and orderId in that order, and ArgumentsCreator must read them back in the same order. The
 * Parcelable framework looks up the CREATOR field to rebuild the object.
 */
package ru.jalnotro.common.presentation.entity.pay

import android.os.Parcel
import android.os.Parcelable

class CommonPayActivityArguments(
    val appId: String,
    val sdkOrderId: String,
    val orderId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(appId)
            writeString(sdkOrderId)
            writeString(orderId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonPayActivityArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<CommonPayActivityArguments> {

        override fun newArray(size: Int): Array<CommonPayActivityArguments?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): CommonPayActivityArguments {
            // Each !! throws NullPointerException if the string read from the parcel is null.
            return CommonPayActivityArguments(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }
}
