package ru.jalnotro.pay.ipc.entity

import android.os.Parcel
import android.os.Parcelable
import json.JsonName

data class PayResult(
    @field:JsonName("sdkOrderId") val sdkOrderId: String,
    @field:JsonName("sessionId") val sessionId: String?,
    @field:JsonName("paymentId") val paymentId: String?,
    @field:JsonName("code") val code: Int
) : Parcelable {

    /**
     * Reads follow writeToParcel's order; a null sdkOrderId is read back as an empty string.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * This order is the parcel layout and must match the private constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdkOrderId)
        parcel.writeString(sessionId)
        parcel.writeString(paymentId)
        parcel.writeInt(code)
    }

    override fun describeContents() = 1

    companion object CREATOR : Parcelable.Creator<PayResult> {
        override fun createFromParcel(parcel: Parcel) = PayResult(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PayResult?>(size)
    }
}
