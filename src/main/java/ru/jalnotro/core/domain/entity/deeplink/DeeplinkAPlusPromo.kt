/*
 * Deeplink that carries an APlusPromoType, parceled as the enum constant's name so the same
 * constant can be restored on read.
 */
package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcel
import android.os.Parcelable

import ru.jalnotro.core.domain.entity.aplus.APlusPromoType

data class DeeplinkAPlusPromo(val type: APlusPromoType) : Deeplink {
    override val isMyApps = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkAPlusPromo> {
        /**
         * Throws if the string read is null (through !!) or is not an APlusPromoType name (through
         * valueOf).
         */
        override fun createFromParcel(parcel: Parcel) = DeeplinkAPlusPromo(APlusPromoType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkAPlusPromo?>(size)
    }
}
