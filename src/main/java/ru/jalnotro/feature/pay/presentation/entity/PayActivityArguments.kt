/*
 * Carries the pay screen's launch arguments through an Intent or Bundle as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and ArgumentsCreator reads them back in that
 * same order to rebuild the instance. Enums travel as their constant names, and nested objects
 * travel as Parcelables.
 */
package ru.jalnotro.feature.pay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.entity.ScreenName

data class PayActivityArguments(
    val source: OrderSource,
    val appId: String?,
    val orderId: String,
    val orderType: OrderType,
    val screenName: ScreenName?,
    val appInfo: AppInfo? = null,
    val sdkOrderId: String = "",
    val subscriptionStatus: SubscriptionStatus? = null,
    val subscriptionId: String? = null,
    val analyticsProduct: AnalyticsProduct?,
) : Parcelable {

    /**
     * Reads must follow writeToParcel field by field; inserting or reordering a field on only one
     * side shifts every later value.
     */
    class ArgumentsCreator : Parcelable.Creator<PayActivityArguments> {
        /**
         * The !! reads assume source, orderId, orderType and sdkOrderId were written non-null,
         * which the non-null property types ensure on the writing side.
         */
        override fun createFromParcel(parcel: Parcel) = PayActivityArguments(
            source = parcel.readString()!!.let(OrderSource::valueOf),
            appId = parcel.readString(),
            orderId = parcel.readString()!!,
            orderType = parcel.readString()!!.let(OrderType::valueOf),
            screenName = parcel.readParcelable(PayActivityArguments::class.java.classLoader),
            appInfo = parcel.readParcelable(PayActivityArguments::class.java.classLoader),
            sdkOrderId = parcel.readString()!!,
            subscriptionStatus = parcel.readParcelable(PayActivityArguments::class.java.classLoader),
            subscriptionId = parcel.readString(),
            analyticsProduct = parcel.readParcelable(PayActivityArguments::class.java.classLoader)
        )

        /**
         * Android uses this to allocate typed arrays when a list of these arguments is unparceled.
         */
        override fun newArray(size: Int): Array<PayActivityArguments?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name and restored with valueOf, which throws
        // IllegalArgumentException if the name is no longer a constant.
        dest.writeString(source.name)
        dest.writeString(appId)
        dest.writeString(orderId)
        dest.writeString(orderType.name)
        dest.writeParcelable(screenName, flags)
        dest.writeParcelable(appInfo, flags)
        dest.writeString(sdkOrderId)
        dest.writeParcelable(subscriptionStatus, flags)
        dest.writeString(subscriptionId)
        dest.writeParcelable(analyticsProduct, flags)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PayActivityArguments> = ArgumentsCreator()
    }
}
