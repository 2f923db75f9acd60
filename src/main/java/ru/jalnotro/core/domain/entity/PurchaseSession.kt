/*
 * Holds a payment session's id, optional SSO token, test flag, payment type and optional purchase
 * id, and passes them through Android parcels. hashCode, toString and the parcel code share one
 * property order that begins with sessionId, not the constructor's order.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class PurchaseSession(
    val isTest: Boolean,
    val sessionId: String,
    val ssoIdToken: String?,
    val paymentType: String,
    val purchaseId: String?
) : Parcelable {

    // Properties are listed with sessionId first, not in constructor order.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, and a
        // null property adds 0.
        var result = sessionId.hashCode()
        result = 31 * result + (ssoIdToken?.hashCode() ?: 0)
        result = 31 * result + isTest.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + (purchaseId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PurchaseSession(sessionId=$sessionId, ssoIdToken=$ssoIdToken, isTest=$isTest, " +
            "paymentType=$paymentType, purchaseId=$purchaseId)"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeString(ssoIdToken)
        out.writeInt(if (isTest) 1 else 0)
        out.writeString(paymentType)
        out.writeString(purchaseId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurchaseSession> = object : Parcelable.Creator<PurchaseSession> {
            // Named arguments let the reads follow parcel order while the constructor lists isTest
            // first; the int flag reads as true whenever it is non-zero.
            override fun createFromParcel(`in`: Parcel) = PurchaseSession(
                sessionId = `in`.readString()!!,
                ssoIdToken = `in`.readString(),
                isTest = `in`.readInt() != 0,
                paymentType = `in`.readString()!!,
                purchaseId = `in`.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PurchaseSession>(size)
        }
    }
}
