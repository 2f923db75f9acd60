/*
 * Describes an order as a Parcelable, with Gson names for JSON. The parcel holds three strings
 * (appId, sdkOrderId, productId) and then two ints (productType, sdkVersionCode). That differs
 * from the order of the constructor's parameters, and the parcel constructor reads the fields in
 * the parcel's order. A null string read back becomes an empty string.
 */
package ru.jalnotro.pay.ipc.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SdkOrder(
    @field:SerializedName("appId") val appId: String,
    @field:SerializedName("sdkOrderId") val sdkOrderId: String,
    @field:SerializedName("productType") val productType: Int,
    @field:SerializedName("sdkVersionCode") private val sdkVersionCode: Int,
    @field:SerializedName("productId") val productId: String
) : Parcelable {

    // Named arguments are evaluated in the written order, matching the parcel layout
    private constructor(parcel: Parcel) : this(
        appId = parcel.readString() ?: "",
        sdkOrderId = parcel.readString() ?: "",
        productId = parcel.readString() ?: "",
        productType = parcel.readInt(),
        sdkVersionCode = parcel.readInt()
    )

    override fun describeContents(): Int = 1

    /**
     * Any change here must be mirrored in the parcel constructor, or fields land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(sdkOrderId)
        parcel.writeString(productId)
        parcel.writeInt(productType)
        parcel.writeInt(sdkVersionCode)
    }

    companion object CREATOR : Parcelable.Creator<SdkOrder> {
        override fun createFromParcel(parcel: Parcel) = SdkOrder(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SdkOrder?>(size)
    }
}
