package ru.telvolin.analytics.sdk.publicapi.event

import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.AccountType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.AppTheme
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.ButtonLocation
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.CurrentTariff
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.DeliveryType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EAction
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EName
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EPAvailability
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EPDT
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EPPL
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.Eco
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.InteractionType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.MultiAccountType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.PaymentType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.PrCat
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.TouchPoint
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.UserAuth

/**
 * A public event that the tracker maps to one collector event. Dimensions whose keys are known to
 * MtsDimensions are sent as contract dimensions, the rest as custom ones.
 */
public sealed class Event {
    public abstract val screenName: String
    public abstract val customDimensions: Map<String, Any?>

    /** A screen view, named "scrn". */
    public class ScreenEvent(
        override val screenName: String,
        override val customDimensions: Map<String, Any?> = emptyMap(),
        public val eventName: String = "scrn",
    ) : Event()

    public class CustomEvent(
        public val eventName: String,
        override val screenName: String = "",
        override val customDimensions: Map<String, Any?> = emptyMap(),
    ) : Event()

    /** Sent as "error_tracking"; the message and the throwable's stack trace form its trace. */
    public class ErrorEvent(
        override val screenName: String = "",
        public val errMsg: String? = null,
        public val throwable: Throwable? = null,
        override val customDimensions: Map<String, Any?> = emptyMap(),
    ) : Event()

    /** An event of the MTS contract: each field is one contract dimension. */
    public class MtsEvent(
        public val eventName: EName = EName.Custom(),
        override val screenName: String = "",
        public val clientId: String = "",
        public val mClientId: String = "",
        public val timeStamp: String = "",
        public val eventLabel: String = "",
        public val eventCategory: String = "",
        public val interactionType: InteractionType = InteractionType.empty,
        public val eventAction: EAction = EAction(),
        public val touchPoint: TouchPoint = TouchPoint.empty,
        public val sessionId: String = "",
        public val hitId: String = "",
        public val projectName: String = "",
        public val appTheme: AppTheme = AppTheme.empty,
        public val region: String = "",
        public val currentTariff: CurrentTariff = CurrentTariff.empty,
        public val userAuth: UserAuth = UserAuth.empty,
        public val userId: String = "",
        public val eventContent: String? = null,
        public val eventContext: String? = null,
        public val eventValue: Number? = null,
        public val buttonLocation: ButtonLocation = ButtonLocation.nullable,
        public val appsflyerID: String? = null,
        public val grClientId: String? = null,
        public val grId: String? = null,
        public val aId: String? = null,
        public val dId: String? = null,
        public val filterName: String? = null,
        public val productName: String? = null,
        public val productId: String? = null,
        public val funnelName: String? = null,
        public val funnelStep: String? = null,
        public val formId: String? = null,
        public val formOrderId: String? = null,
        public val multiAccountType: MultiAccountType = MultiAccountType.nullable,
        public val accountType: AccountType = AccountType.nullable,
        public val bannerName: String? = null,
        public val bannerId: String? = null,
        public val abName: String? = null,
        public val abVariant: String? = null,
        public val paymentType: PaymentType = PaymentType.nullable,
        public val deliveryType: DeliveryType = DeliveryType.nullable,
        public val eventPosition: String? = null,
        public val eventProductPromoLabel: EPPL = EPPL.nullable,
        public val eventProductAvailable: EPAvailability = EPAvailability.nullable,
        public val eventProductDeliveryTerms: EPDT = EPDT.nullable,
        public val eco: Eco = Eco.nullable,
        public val profileType: String? = null,
        public val productCategory: PrCat = PrCat.nullable,
        override val customDimensions: Map<String, Any?> = emptyMap(),
    ) : Event()
}
