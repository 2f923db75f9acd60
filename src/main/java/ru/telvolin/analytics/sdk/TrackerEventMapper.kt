/*
 * Converts public Event2 values into InternalEvent wrappers around InternalMMEvent, and maps EName
 * subtypes to tracker event names. toTrackerEvent branches on the Event2 subtype. Screen, custom
 * and error events run their custom dimensions through filterKnownDimensions to get the ecosystem
 * map. MtsEvent instead builds that map field by field. Unrecognised subtypes are logged and still
 * produce a placeholder event instead of failing.
 */
package ru.telvolin.analytics.sdk

import java.io.PrintWriter
import java.io.StringWriter
import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.event2.Event2
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.EName

/**
 * Any EName.Screen maps to the fixed name "scrn" whatever its value, and Custom keeps its own
 * value. Other subtypes are logged at verbose level and fall back to their value, so this mapping
 * never fails.
 */
public fun EName.toTrackerName(): String {
    return when (this) {
        is EName.Screen -> "scrn"
        is EName.Custom -> value
        else -> {
            Logger.v("TRACKER", "Unsupported Event2.EName:${javaClass.simpleName}")
            value
        }
    }
}

internal fun Event2.toTrackerEvent(): InternalEvent {
    return when (this) {
        is Event2.ScreenEvent -> {
            // dims is a mutable copy, so filterKnownDimensions never touches customDimensions.
            // contentObject is copied from dims only after that call, so it holds whatever the
            // call leaves in the copy.
            val dims = customDimensions.toMutableMap()
            val filtered = dims.filterKnownDimensions()
            InternalEvent(
                InternalMMEvent(
                    event = eventName,
                    eventType = ETypeInternal.Screen().value,
                    title = screenName,
                    contentObject = HashMap(dims),
                    ecosystemObject = filtered
                )
            )
        }

        is Event2.MtsEvent -> {
            // eventType is Screen only for EName.Screen; every other name, Custom or not, becomes
            // Default.
            InternalEvent(
                mmEvent = InternalMMEvent(
                    event = eventName.toTrackerName(),
                    eventType = when (eventName) {
                        is EName.Screen -> ETypeInternal.Screen().value
                        is EName.Custom -> ETypeInternal.Default().value
                        else -> ETypeInternal.Default().value
                    },
                    title = screenName,
                    contentObject = HashMap(customDimensions),
                    ecosystemObject = HashMap<String, Any?>().apply {
                    // Keys added with a plain put are always present, even with a null value. The
                    // ?.let entries below are added only for non-null values, so those keys are
                    // missing rather than null. Key strings are emitted exactly as written, casing
                    // included.
                    put("ClientID", clientId)
                    put("mclientID", mClientId)
                    put("TimeStamp", timeStamp)
                    put("ScreenName", screenName)
                    // The raw eventName.value is stored here, not toTrackerName(). For an
                    // EName.Screen the event field above is "scrn" while EventName keeps the
                    // name's own value.
                    put("EventName", eventName.value)
                    put("EventLabel", eventLabel)
                    put("EventCategory", eventCategory)
                    put("InteractionType", interactionType.value)
                    put("EventAction", eventAction.value)
                    put("TouchPoint", touchPoint.value)
                    put("SessionID", sessionId)
                    put("HitID", hitId)
                    put("ProjectName", projectName)
                    put("AppTheme", appTheme.value)
                    put("Region", region)
                    put("CurrentTariff", currentTariff.value)
                    put("UserAuth", userAuth.value)
                    eventContent?.let { put("EventContent", it) }
                    eventContext?.let { put("EventContext", it) }
                    eventValue?.let { put("EventValue", it.toInt()) }
                    buttonLocation.value?.let { put("ButtonLocation", it) }
                    appsflyerID?.let { put("AppsFlyerID", it) }
                    grClientId?.let { put("GRClientID", it) }
                    // UserID is added unconditionally, unlike its optional neighbours.
                    put("UserID", userId)
                    grId?.let { put("GRID", it) }
                    aId?.let { put("AdvertID", it) }
                    dId?.let { put("DeviceID", it) }
                    filterName?.let { put("FilterName", it) }
                    productName?.let { put("ProductName", it) }
                    productId?.let { put("ProductId", it) }
                    funnelName?.let { put("funnelName", it) }
                    funnelStep?.let { put("funnelStep", it) }
                    formId?.let { put("FormID", it) }
                    formOrderId?.let { put("FormOrderId", it) }
                    multiAccountType.value?.let { put("MultiAccountType", it) }
                    accountType.value?.let { put("AccountType", it) }
                    bannerName?.let { put("BannerName", it) }
                    bannerId?.let { put("BannerId", it) }
                    abName?.let { put("abName", it) }
                    abVariant?.let { put("abVariant", it) }
                    paymentType.value?.let { put("PaymentType", it) }
                    deliveryType.value?.let { put("DeliveryType", it) }
                    eventPosition?.let { put("EventPosition", it) }
                    eventProductPromoLabel.value?.let { put("EventProductPromoLabel", it) }
                    eventProductAvailable.value?.let { put("EventProductAvailability", it) }
                    eventProductDeliveryTerms.value?.let { put("EventProductDeliveryTerms", it) }
                    eco.value?.let { put("Eco", it) }
                    profileType?.let { put("ProfileType", it) }
                    productCategory.value?.let { put("ProductCategory", it) }
                    },
                )
            )
        }

        is Event2.CustomEvent -> {
            // Handles dimensions the same way as ScreenEvent, but eventType is resolved from the
            // event name instead of being fixed.
            val dims = customDimensions.toMutableMap()
            val filtered = dims.filterKnownDimensions()
            InternalEvent(
                InternalMMEvent(
                    event = eventName,
                    eventType = EventTypeResolver.resolveEventType(eventName),
                    title = screenName,
                    contentObject = HashMap(dims),
                    ecosystemObject = filtered
                )
            )
        }

        is Event2.ErrorEvent -> {
            val screen = screenName
            val eventType = ETypeInternal.CustomError().value
            val dims = customDimensions.toMutableMap()
            val filtered = dims.filterKnownDimensions()
            // The trace text is errMsg, when non-empty, immediately followed by the throwable's
            // printed stack trace; with neither present it is "". Any exception inside falls back
            // to "" through getOrNull().orEmpty().
            val stackTrace = runCatching {
                val sw = StringWriter()
                if (!this@toTrackerEvent.errMsg.isNullOrEmpty()) {
                    sw.append(this@toTrackerEvent.errMsg!!)
                }
                PrintWriter(sw).use { pw -> this@toTrackerEvent.throwable?.printStackTrace(pw); pw.flush() }
                // Closing the PrintWriter closes the StringWriter, which leaves its buffer intact,
                // so the text is still readable here.
                sw.buffer.toString()
            }.getOrNull().orEmpty()
            val dimensions = HashMap(dims)
            InternalEvent(
                InternalMMEvent(
                    event = "error_tracking",
                    eventType = eventType,
                    title = screen,
                    contentObject = dimensions,
                    stackTrace = stackTrace,
                    ecosystemObject = filtered
                )
            )
        }

        else -> {
            // Unhandled subtypes still yield an event with only event, eventType and contentObject
            // set. The content records the subclass simple name, so the gap shows up downstream
            // instead of throwing.
            Logger.v("TRACKER", "Unsupported Event2:${javaClass.simpleName}")
            InternalEvent(
                InternalMMEvent(
                    event = "event",
                    eventType = ETypeInternal.Default().value,
                    contentObject = HashMap<String, Any?>().apply {
                        put("unsupported_event_type", this@toTrackerEvent.javaClass.simpleName)
                    }
                )
            )
        }
    }
}
