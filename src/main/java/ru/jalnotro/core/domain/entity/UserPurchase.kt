/*
 * Records one purchase: its type, order ids, optional in-app item, subscription, application,
 * promo code and plan, and its price, currency, date and links. writeToParcel and createFromParcel
 * walk the same sixteen fields in constructor order. Each optional nested object is preceded by an
 * int that tells whether it is present.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.aplus.APlusPlan
import java.math.BigDecimal
import java.util.Date

data class UserPurchase(
    val purchaseType: PurchaseType,
    val orderId: String,
    val orderGuid: String,
    val inApp: PurchaseItem?,
    val subscription: PurchaseItem?,
    val application: PurchaseApplication?,
    val promoCode: CouponPromoCode?,
    val price: BigDecimal,
    val currency: String,
    val date: Date,
    val receiptUrl: String?,
    val isTest: Boolean,
    val orderLink: String?,
    val iconUrl: String?,
    val name: String?,
    val aPlusPlan: APlusPlan?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The enum is stored by name and rebuilt with PurchaseType.valueOf, which throws for a
            // name the enum lacks.
            writeString(purchaseType.name)
            writeString(orderId)
            writeString(orderGuid)
            // A null object writes 0; a present one writes 1 followed by its fields, which tells
            // the reader whether to call the nested CREATOR. For example, a purchase with only a
            // subscription writes 0, then 1 and the subscription's fields.
            if (inApp == null) writeInt(0) else {
                writeInt(1)
                inApp.writeToParcel(out, flags)
            }

            if (subscription == null) writeInt(0) else {
                writeInt(1)
                subscription.writeToParcel(out, flags)
            }
            if (application == null) writeInt(0) else {
                writeInt(1)
                application.writeToParcel(out, flags)
            }
            if (promoCode == null) writeInt(0) else {
                writeInt(1)
                promoCode.writeToParcel(out, flags)
            }
            // price and date use Java serialization and are read back with readSerializable and a
            // cast.
            writeSerializable(price)
            writeString(currency)
            writeSerializable(date)
            writeString(receiptUrl)
            // isTest is stored as 1 or 0; reading treats any non-zero value as true.
            writeInt(if (isTest) 1 else 0)
            writeString(orderLink)
            writeString(iconUrl)
            writeString(name)
            if (aPlusPlan == null) writeInt(0) else {
                writeInt(1)
                aPlusPlan.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPurchase> = object : Parcelable.Creator<UserPurchase> {
            override fun createFromParcel(`in`: Parcel): UserPurchase {
                val purchase = UserPurchase(
                    PurchaseType.valueOf(`in`.readString()!!),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    if (`in`.readInt() == 0) null else PurchaseItem.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else PurchaseItem.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else PurchaseApplication.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else CouponPromoCode.CREATOR.createFromParcel(`in`),
                    `in`.readSerializable() as BigDecimal,
                    `in`.readString()!!,
                    `in`.readSerializable() as Date,
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else APlusPlan.CREATOR.createFromParcel(`in`)
                )
                return purchase
            }

            override fun newArray(size: Int) = arrayOfNulls<UserPurchase>(size)
        }
    }
}
