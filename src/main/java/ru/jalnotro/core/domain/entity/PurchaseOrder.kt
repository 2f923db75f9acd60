/*
 * Identifies an order by its source, SDK-side id, order id and type, and parcels all four as
 * strings.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType

data class PurchaseOrder(
    val source: OrderSource,
    val sdkOrderId: String,
    val orderId: String,
    val orderType: OrderType
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enum values are stored by their names, and createFromParcel restores them with valueOf.
        // A name the enum no longer has makes valueOf throw IllegalArgumentException, so renaming
        // a constant affects the reading side as well as the writing side.
        out.writeString(source.name)
        out.writeString(sdkOrderId)
        out.writeString(orderId)
        out.writeString(orderType.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurchaseOrder> = object : Parcelable.Creator<PurchaseOrder> {
            override fun createFromParcel(parcel: Parcel) = PurchaseOrder(
                OrderSource.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                OrderType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<PurchaseOrder>(size)
        }
    }
}
