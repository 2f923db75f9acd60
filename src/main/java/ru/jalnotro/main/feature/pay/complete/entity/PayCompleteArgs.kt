/*
 * Packs the order type and an optional purchase id into a Parcelable, which the dialog factory
 * stores under the "args" bundle key. Values are compared and hashed by both fields.
 */
package ru.jalnotro.main.feature.pay.complete.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.data.entity.OrderType

class PayCompleteArgs
constructor(
    val orderType: OrderType,
    val purchaseId: String?
) : Parcelable {

    // Reads the fields in the same order writeToParcel writes them. The enum comes back by its
    // name, so a null string fails at !! and an unknown name makes valueOf throw.
    constructor(parcel: Parcel) : this(
        OrderType.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderType.name)
        parcel.writeString(purchaseId)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PayCompleteArgs) return false

        if (orderType != other.orderType) return false
        if (purchaseId != other.purchaseId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderType.hashCode()
        // A null purchaseId contributes 0 to the hash.
        result = 31 * result + (purchaseId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayCompleteArgs(orderType=$orderType, purchaseId=$purchaseId)"
    }

    companion object CREATOR : Parcelable.Creator<PayCompleteArgs> {

        override fun createFromParcel(parcel: Parcel) = PayCompleteArgs(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PayCompleteArgs>(size)

    }

}
