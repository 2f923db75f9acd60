/*
 * Carries a payment outcome as a Parcelable, with Gson names for JSON. writeToParcel writes
 * sdkOrderId, sessionId, paymentId and code in that order. The private constructor reads them back
 * in the same order, so the two must change together.
 */
package ru.jalnotro.pay.ipc.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayResult(
    @field:SerializedName("sdkOrderId") val sdkOrderId: String,
    @field:SerializedName("sessionId") val sessionId: String?,
    @field:SerializedName("paymentId") val paymentId: String?,
    @field:SerializedName("code") val code: Int
) : Parcelable {

    /**
     * A null sdkOrderId read from the parcel becomes an empty string, while the two ids after it
     * stay nullable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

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
