/*
 * Turns public Event variants into the internal InternalEvent wrapper and Session data into
 * InternalMetaSession, and declares the key names of the ecosystem map. Event.toRequest takes one
 * branch per Event subtype, and each branch builds one InternalMMEvent with a name, a type, a
 * title from the screen name, a contentObject of custom dimensions and an ecosystemObject. The
 * first three branches derive the ecosystem map through filterKnownDimensions. The MtsEvent branch
 * builds it field by field from typed properties, using the constants below. Small predicates at
 * the end classify an InternalEvent by its type value.
 */
package ru.telvolin.analytics.sdk

import java.io.PrintWriter
import java.io.StringWriter

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EName

internal fun Event.toRequest(): InternalEvent {
    // The when is used as an expression and has no else, so it must cover every Event subtype; a
    // new subtype needs a branch here before this compiles.
    val internalEvent = when (val event = this) {
        is Event.ScreenEvent -> {
            // toMutableMap makes a fresh copy, so the event's own map is untouched. The copy goes
            // to filterKnownDimensions first and contentObject is filled from it afterwards, so
            // anything that call does to the copy shows up in contentObject.
            val customDimensions = event.customDimensions.toMutableMap()
            val mSDKDimensions = customDimensions.filterKnownDimensions()
            InternalMMEvent(
                event = event.eventName,
                eventType = ETypeInternal.Screen().value,
                contentObject = HashMap<String, Any?>().apply { putAll(customDimensions) },
                title = event.screenName,
                ecosystemObject = mSDKDimensions
            )
        }
        is Event.ErrorEvent -> {
            val customDimensions = event.customDimensions.toMutableMap()
            val mSDKDimensions = customDimensions.filterKnownDimensions()
            // The name is fixed to error_tracking and the type to CustomError, whatever the error
            // is; the screen name is kept as the title.
            InternalMMEvent(
                event = "error_tracking",
                eventType = ETypeInternal.CustomError().value,
                title = event.screenName,
                ecosystemObject = mSDKDimensions,
                // Error message followed by the stack trace, if any
                stackTrace = if (
                    event.throwable != null ||
                    event.errMsg?.isNotEmpty() == true
                ) {
                    // A non-empty message is written first, and printStackTrace appends the
                    // throwable's description and frames right after it, with no separator between
                    // them. With a null throwable only the message remains; if printing throws,
                    // runCatching yields null.
                    val stringWriter = StringWriter()
                    event.errMsg?.let {
                        if (it.isNotEmpty()) stringWriter.append(it)
                    }

                    val printWriter = PrintWriter(stringWriter)
                    runCatching {
                        event.throwable?.printStackTrace(printWriter)
                        printWriter.flush()
                        stringWriter.buffer.toString()
                    }.apply {
                        // apply runs on success and on failure alike, so the PrintWriter is closed
                        // before the result is taken either way.
                        printWriter.close()
                    }.getOrNull()
                } else {
                    // Having neither a throwable nor a message, or a failed print, falls through
                    // to the elvis below and becomes an empty string, so stackTrace is never null.
                    null
                } ?: "",
                contentObject = HashMap<String, Any?>().apply { putAll(customDimensions) }
            )
        }
        is Event.CustomEvent -> {
            val customDimensions = event.customDimensions.toMutableMap()
            val mSDKDimensions = customDimensions.filterKnownDimensions()
            InternalMMEvent(
                event = event.eventName,
                eventType = EventTypeResolver.resolveEventType(event.eventName),
                title = event.screenName,
                contentObject = HashMap<String, Any?>().apply { putAll(customDimensions) },
                ecosystemObject = mSDKDimensions
            )
        }
        is Event.MtsEvent -> {
            // These sixteen keys are always present, even when their value is null, because
            // hashMapOf keeps null values.
            val mSDKDimensions = hashMapOf<String, Any?>(
                MT_SDK_CLIENT_ID_KEY to event.clientId,
                MT_SDK_M_CLIENT_ID_KEY to event.mClientId,
                MT_SDK_TIMESTAMP_KEY to event.timeStamp,
                MT_SDK_SCREEN_NAME_KEY to event.screenName,
                MT_SDK_EVENT_NAME_KEY to event.eventName.value,
                MT_SDK_EVENT_LABEL_KEY to event.eventLabel,
                MT_SDK_EVENT_CATEGORY_KEY to event.eventCategory,
                MT_SDK_INTERACTION_TYPE_KEY to event.interactionType.value,
                MT_SDK_EVENT_ACTION_KEY to event.eventAction.value,
                MT_SDK_TOUCH_POINT_KEY to event.touchPoint.value,
                MT_SDK_SESSION_ID_KEY to event.sessionId,
                MT_SDK_HIT_ID_KEY to event.hitId,
                MT_SDK_PROJECT_NAME_KEY to event.projectName,
                MT_SDK_USER_TARIFF_KEY to event.currentTariff.value,
                MT_SDK_APP_THEME_KEY to event.appTheme.value,
                MT_SDK_REGION_KEY to event.region
            ).apply {
                // Optional fields are added only when non-null, so a missing key means the value
                // was unset; for wrapper properties the check is made on .value.
                event.eventContent?.let { put(MT_SDK_EVENT_CONTENT_KEY, it) }
                event.eventContext?.let { put(MT_SDK_EVENT_CONTEXT_KEY, it) }
                event.eventValue?.let { put(MT_SDK_EVENT_VALUE_KEY, it.toInt()) }
                event.buttonLocation.value?.let { put(MT_SDK_BUTTON_LOCATION_KEY, it) }
                event.appsflyerID?.let { put(MT_SDK_APPSFLYER_KEY_KEY, it) }
                // UserID is put unconditionally, so this key exists even when userId is null.
                put(MT_SDK_USER_ID_KEY, event.userId)
                event.grClientId?.let { put(MT_SDK_GRCLIENT_KEY_KEY, it) }
                event.grId?.let { put(MT_SDK_GRID_KEY_KEY, it) }
                event.aId?.let { put(MT_SDK_AID_KEY_KEY, it) }
                event.dId?.let { put(MT_SDK_DID_KEY_KEY, it) }
                event.userAuth.value?.let { put(MT_SDK_USER_AUTH_KEY, it) }
                event.filterName?.let { put(MT_SDK_FILTER_NAME_KEY, it) }
                event.productName?.let { put(MT_SDK_PRODUCT_NAME_KEY, it) }
                event.productId?.let { put(MT_SDK_PRODUCT_ID_KEY, it) }
                event.funnelName?.let { put(MT_SDK_FUNNEL_NAME_KEY, it) }
                event.funnelStep?.let { put(MT_SDK_FUNNEL_STEP_KEY, it) }
                event.formId?.let { put(MT_SDK_FORM_ID_KEY, it) }
                event.formOrderId?.let { put(MT_SDK_FORM_ORDER_ID_KEY, it) }
                event.multiAccountType.value?.let { put(MT_SDK_MULTI_AUTH_TYPE_KEY, it) }
                event.accountType.value?.let { put(MT_SDK_ACCOUNT_TYPE_KEY, it) }

                event.bannerName?.let { put(MT_SDK_BANNER_NAME_KEY, it) }
                event.bannerId?.let { put(MT_SDK_BANNER_ID_KEY, it) }
                event.abName?.let { put(MT_SDK_AB_TEST_NAME_KEY, it) }
                event.abVariant?.let { put(MT_SDK_AB_TEST_VARIANT_KEY, it) }
                event.paymentType.value?.let { put(MT_SDK_PAYMENT_TYPE_KEY, it) }
                event.deliveryType.value?.let { put(MT_SDK_DELIVERY_KEY, it) }
                event.eventPosition?.let { put(MT_SDK_EVENT_POSITION_KEY, it) }
                event.eventProductPromoLabel.value?.let { put(MT_SDK_EVENT_LABEL_PROMO_KEY, it) }
                event.eventProductAvailable.value?.let { put(MT_SDK_EVENT_AVAILABLE_KEY, it) }
                event.eventProductDeliveryTerms.value?.let {
                    put(
                        MT_SDK_EVENT_PRODUCT_DELIVERY_TERMS_KEY,
                        it
                    )
                }
                event.eco.value?.let { put(MT_SDK_ECO_KEY, it) }
                event.profileType?.let { put(MT_SDK_PROFILE_TYPE_KEY, it) }
                event.productCategory.value?.let { put(MT_SDK_PRODUCT_CATEGORY_KEY, it) }
            }

            // Screen events are renamed to scrn and get the Screen type; every other name is sent
            // as its own value with the Default type.
            InternalMMEvent(
                event = when (event.eventName) {
                    is EName.Screen -> {
                        "scrn"
                    }
                    else -> {
                        event.eventName.value
                    }
                },
                eventType = when (event.eventName) {
                    is EName.Screen -> {
                        ETypeInternal.Screen().value
                    }
                    else -> {
                        ETypeInternal.Default().value
                    }
                },
                contentObject = HashMap<String, Any?>().apply { putAll(event.customDimensions) },
                ecosystemObject = mSDKDimensions,
                title = event.screenName
            )
        }
    }

    // Every branch's result is wrapped the same way, as mmEvent.
    return InternalEvent(mmEvent = internalEvent)
}

/**
 * Key strings for the MtsEvent ecosystem map. Casing is exact and mixed (mclientID, abName and
 * funnelName start lowercase), and map lookups are case-sensitive. This key is private; the rest
 * are internal so other files in the module can use the same strings.
 */
private const val MT_SDK_CLIENT_ID_KEY = "ClientID"
internal const val MT_SDK_M_CLIENT_ID_KEY = "mclientID"
internal const val MT_SDK_TIMESTAMP_KEY = "TimeStamp"
internal const val MT_SDK_SCREEN_NAME_KEY = "ScreenName"
internal const val MT_SDK_EVENT_NAME_KEY = "EventName"
internal const val MT_SDK_EVENT_CONTENT_KEY = "EventContent"
internal const val MT_SDK_EVENT_LABEL_KEY = "EventLabel"
internal const val MT_SDK_EVENT_CATEGORY_KEY = "EventCategory"
internal const val MT_SDK_INTERACTION_TYPE_KEY = "InteractionType"
internal const val MT_SDK_EVENT_ACTION_KEY = "EventAction"
internal const val MT_SDK_TOUCH_POINT_KEY = "TouchPoint"
internal const val MT_SDK_EVENT_CONTEXT_KEY = "EventContext"
internal const val MT_SDK_SESSION_ID_KEY = "SessionID"
internal const val MT_SDK_EVENT_VALUE_KEY = "EventValue"
internal const val MT_SDK_HIT_ID_KEY = "HitID"
internal const val MT_SDK_PROJECT_NAME_KEY = "ProjectName"
internal const val MT_SDK_USER_TARIFF_KEY = "CurrentTariff"
internal const val MT_SDK_USER_AUTH_KEY = "UserAuth"
internal const val MT_SDK_APP_THEME_KEY = "AppTheme"
internal const val MT_SDK_REGION_KEY = "Region"
internal const val MT_SDK_BANNER_NAME_KEY = "BannerName"
internal const val MT_SDK_BANNER_ID_KEY = "BannerId"
internal const val MT_SDK_AB_TEST_NAME_KEY = "abName"
internal const val MT_SDK_AB_TEST_VARIANT_KEY = "abVariant"
internal const val MT_SDK_PAYMENT_TYPE_KEY = "PaymentType"
internal const val MT_SDK_BUTTON_LOCATION_KEY = "ButtonLocation"
internal const val MT_SDK_FORM_ID_KEY = "FormID"
internal const val MT_SDK_DELIVERY_KEY = "DeliveryType"
internal const val MT_SDK_PROFILE_TYPE_KEY = "ProfileType"
internal const val MT_SDK_FORM_ORDER_ID_KEY = "FormOrderId"
internal const val MT_SDK_EVENT_POSITION_KEY = "EventPosition"
internal const val MT_SDK_APPSFLYER_KEY_KEY = "AppsFlyerID"
internal const val MT_SDK_USER_ID_KEY = "UserID"
internal const val MT_SDK_GRCLIENT_KEY_KEY = "GRClientID"
internal const val MT_SDK_GRID_KEY_KEY = "GRID"
internal const val MT_SDK_AID_KEY_KEY = "AdvertID"
internal const val MT_SDK_DID_KEY_KEY = "DeviceID"
internal const val MT_SDK_FILTER_NAME_KEY = "FilterName"

internal const val MT_SDK_PRODUCT_NAME_KEY = "ProductName"
internal const val MT_SDK_PRODUCT_ID_KEY = "ProductId"

internal const val MT_SDK_FUNNEL_NAME_KEY = "funnelName"
internal const val MT_SDK_FUNNEL_STEP_KEY = "funnelStep"

internal const val MT_SDK_MULTI_AUTH_TYPE_KEY = "MultiAccountType"
internal const val MT_SDK_ACCOUNT_TYPE_KEY = "AccountType"
internal const val MT_SDK_EVENT_PRODUCT_DELIVERY_TERMS_KEY = "EventProductDeliveryTerms"
internal const val MT_SDK_ECO_KEY = "Eco"
internal const val MT_SDK_PRODUCT_CATEGORY_KEY = "ProductCategory"

internal const val MT_SDK_EVENT_LABEL_PROMO_KEY = "EventProductPromoLabel"
/**
 * The stored key is EventProductAvailability, which differs from the eventProductAvailable
 * property it carries.
 */
internal const val MT_SDK_EVENT_AVAILABLE_KEY = "EventProductAvailability"

/**
 * Maps Session counters one to one into InternalMetaSession; sessionCountForDevice is narrowed
 * with toInt(), while the others pass as they are.
 */
internal fun Session.toEventEntity(): InternalMetaSession =
    InternalMetaSession(
        sid = this.sessionId,
        sc = this.sessionActivationsCount,
        mc = this.eventIndexInSession,
        devSc = this.sessionCountForDevice.toInt()
    )

/**
 * Checks ETypeInternal.Error().value, a different class from the CustomError used for ErrorEvent
 * above. A new instance is built on each call, so the comparison is by value, not by identity.
 */
internal fun InternalEvent.isErrorScreenEvent() = this.mmEvent.eventType == ETypeInternal.Error().value

/**
 * True when the type value equals either the Log or the Install value.
 */
@Suppress("Unused")
internal fun InternalEvent.isLogOrInstallEvent() = this.mmEvent.eventType == ETypeInternal.Log().value ||
    this.mmEvent.eventType == ETypeInternal.Install().value
