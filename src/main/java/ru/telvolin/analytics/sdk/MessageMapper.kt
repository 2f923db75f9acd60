/*
 * Converts analytics events between in-memory records and protobuf messages, in both directions.
 * On the way out, toMessageRequestBuilder copies an InternalEvent's session, app meta, app static
 * and event fields into nested protobuf builders, and toListMessageRequest batches emitter events
 * into one ListMessageRequest. On the way back, parseMessageRequest turns bytes into a
 * MessageRequest and toMessageRecord rebuilds an InternalEvent from it. Free-form maps pass
 * through toMapField and fromMapField, which tag each value with its kind.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.proto.AppMeta
import ru.telvolin.analytics.sdk.proto.AppStatic
import ru.telvolin.analytics.sdk.proto.ListMessageRequest
import ru.telvolin.analytics.sdk.proto.MapField
import ru.telvolin.analytics.sdk.proto.MessageRequest
import ru.telvolin.analytics.sdk.proto.MetaSession
import ru.telvolin.analytics.sdk.proto.MmEvent
import ru.telvolin.analytics.sdk.proto.MmMeta
import com.google.protobuf.NullValue
import ru.telvolin.analytics.sdk.proto.Value

/**
 * Returns an unbuilt builder so the caller decides when to build it; toListMessageRequest passes
 * it straight to addMessageRequest. Generated protobuf setters for string and message fields throw
 * NullPointerException on null, so every field read from meta and mmEvent must be non-null here.
 */
internal fun InternalEvent.toMessageRequestBuilder(): MessageRequest.Builder {
    val messageRequestBuilder = MessageRequest.newBuilder()
    val meta = meta
    val mmMetaBuilder = MmMeta.newBuilder().setMaClientId(meta.clientId).setMaR(meta.r).setMaSr(meta.sr)
        .setMaLanguage(meta.language)
    val session = meta.session
    // setMetaSession, setAppMeta and setAppStatic each return the same MmMeta builder. So
    // sessionMeta, appMetaResult and appStaticResult all name one object, and the chain only
    // attaches parts to it in turn.
    val sessionMeta =
        mmMetaBuilder.setMetaSession(
            MetaSession.newBuilder().setMaSid(session.sid).setMaMc(session.mc)
                .setMaSc(session.sc).setMaDevSc(session.devSc))
    val appMeta = meta.appMeta
    val appMetaPb = AppMeta.newBuilder().setMaFingerprintApp(appMeta.fingerprintApp).setMaAttempt(appMeta.attempt)
        .setMaInteractionType(appMeta.interactionType).setMaConnectionType(appMeta.connectionType)
        .setMaAppCity(appMeta.appCity).setMaCountryIso(appMeta.countryIso)
        .setMaOperatorName(appMeta.operatorName).setMaDeviceIpv6(appMeta.deviceIpv6).setMaMcc(appMeta.mcc)
        .setMaMnc(appMeta.mnc).setMaLaunchId(appMeta.launchId).setMaMcCacheLimit(appMeta.mcCacheLimit)
        .setMaMaxMc(appMeta.maxMc).setMaAuthState(appMeta.authState).setMaDeviceIpv4(appMeta.deviceIpv4)
        .setMaLaunchId(appMeta.launchId).build()
    val appMetaResult = sessionMeta.setAppMeta(appMetaPb)
    val appStatic = meta.appStatic
    val appStaticPb = AppStatic.newBuilder().setMaIfa(appStatic.ifa).setMaGaid(appStatic.gaid)
        .setMaOaid(appStatic.oaid).setMaWaid(appStatic.waid).setMaIdfv(appStatic.idfv)
        .setMaFingerprintTests(appStatic.fingerprintTests).setMaDeviceManufacturer(appStatic.deviceManufacturer)
        .setMaDeviceModel(appStatic.deviceModel).setMaOsName(appStatic.osName).setMaOsVersion(appStatic.osVersion)
        .setMaApplicationId(appStatic.applicationId).setMaAppPackageName(appStatic.appPackageName)
        .setMaAppVersionName(appStatic.appVersionName).setMaAppInstallationId(appStatic.appInstallationId)
        .setMaAppBuildNumber(appStatic.appBuildNumber).setMaClientVersion(appStatic.clientVersion)
        .setMaDeviceFirmware(appStatic.deviceFirmware).setMaBrand(appStatic.brand)
    val appStaticResult = appMetaResult.setAppStatic(appStaticPb)
    val messageRequestWithMeta = messageRequestBuilder.setMmMeta(appStaticResult)
    val mmEvent = mmEvent
    // Each free-form map is converted by toMapField, so its values keep their kind on the wire
    // instead of becoming plain strings.
    val mmEventPb = MmEvent.newBuilder().setMaTimestamp(mmEvent.timestamp).setMaEvent(mmEvent.event)
        .setMaEventType(mmEvent.eventType).setMaTitle(mmEvent.title).setMaCrossLink(mmEvent.crossLink)
        .setStackTrace(mmEvent.stackTrace).setContentObject(toMapField(mmEvent.contentObject))
        .setEcommerce(toMapField(mmEvent.ecommerce)).setMaEcosystemObject(toMapField(mmEvent.ecosystemObject))

    return messageRequestWithMeta.setMmEvent(mmEventPb)
}

internal fun List<EmitterEvent>.toListMessageRequest(): ListMessageRequest {
    val listBuilder = ListMessageRequest.newBuilder()
    // Requests are added in list order. An empty list yields an empty ListMessageRequest rather
    // than an error.
    forEach { listBuilder.addMessageRequest(it.event.toMessageRequestBuilder()) }
    val listMessageRequestProto = listBuilder.build()
    // Logs the whole built message text at verbose level under the EMITTER tag.
    Logger.v("EMITTER", "toListMessageRequestProto $listMessageRequestProto")

    return listMessageRequestProto
}

/**
 * Tags each map value by its runtime type: null becomes NullValue, String becomes a string, Int or
 * Long becomes a long, Float or Double becomes a double, and Boolean becomes a bool. For example,
 * mapOf("n" to 3, "x" to 1.5f) stores long 3 and double 1.5.
 */
private fun toMapField(map: Map<String, Any?>): MapField.Builder {
    val mapFieldBuilder = MapField.newBuilder()
    map.forEach { entry ->
        if (entry.value == null) {
            mapFieldBuilder.putMapOfValues(
                entry.key,
                Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build()
            )
        } else {
            // Explicit casts are needed because Kotlin does not smart-cast Map.Entry.value.
            // Because null was handled above, the JSON branch below never receives null.
            when (entry.value) {
                is String -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setStringValue(entry.value as String).build()
                )
                is Int -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setLongValue((entry.value as Int).toLong()).build()
                )
                is Long -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setLongValue(entry.value as Long).build()
                )
                is Boolean -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setBoolValue(entry.value as Boolean).build()
                )
                is Float -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setDoubleValue((entry.value as Float).toDouble()).build()
                )
                is Double -> mapFieldBuilder.putMapOfValues(
                    entry.key,
                    Value.newBuilder().setDoubleValue(entry.value as Double).build()
                )
                // Any other value (maps, lists and the rest) is stored as a JSON string
                else ->
                    mapFieldBuilder.putMapOfValues(
                        entry.key,
                        Value.newBuilder().setStringValue(JsonUtils.toJson(entry.value)).build()
                    )
            }
        }
    }

    return mapFieldBuilder
}

/**
 * Reverses toMapField, but the round trip is not exact. An Int sent as 3 comes back as Long 3L, a
 * Float comes back as Double, and maps or lists sent as JSON stay Strings. A Value with no kind
 * set becomes Unit rather than null.
 */
private fun MapField.fromMapField() = HashMap<String, Any?>().apply {
    mapOfValuesMap.forEach {
        this[it.key] = when {
            // The null case is tested first, so an explicit NullValue maps to null before any
            // other kind is tried.
            it.value?.hasNullValue() == true -> null
            it.value?.hasStringValue() == true -> it.value?.stringValue
            it.value?.hasLongValue() == true -> it.value?.longValue
            it.value?.hasBoolValue() == true -> it.value?.boolValue
            it.value?.hasDoubleValue() == true -> it.value?.doubleValue
            else -> Unit
        }
    }
}

/**
 * parseFrom throws InvalidProtocolBufferException on malformed bytes, and this function does not
 * catch it.
 */
internal fun ByteArray.parseMessageRequest(): MessageRequest {
    return MessageRequest.parseFrom(this)
}

/**
 * Builds the Internal* objects from positional constructor arguments, so the argument order must
 * match each constructor's parameter order. Unset sub-messages read as protobuf default instances,
 * so a missing metaSession, appMeta or appStatic yields default values instead of failing.
 */
internal fun MessageRequest.toMessageRecord(): InternalEvent {
    val mmEvent = mmEvent.run {
        InternalMMEvent(
            maTimestamp,
            maEvent,
            maEventType,
            maTitle,
            maCrossLink,
            stackTrace,
            contentObject.fromMapField(),
            ecommerce.fromMapField(),
            maEcosystemObject.fromMapField()
        )
    }
    val meta = mmMeta.run {
        InternalMeta(
            maClientId, maR, maSr, maLanguage,
            metaSession.run {
                InternalMetaSession(maSid, maMc, maSc, maDevSc)
            },
            appMeta.run {
                // maLaunchId is passed last here, although the builder in toMessageRequestBuilder
                // sets it in the middle of the chain. Only this constructor's parameter order
                // decides where it must go.
                InternalAppMeta(
                    maFingerprintApp, maAttempt, maInteractionType, maConnectionType, maAppCity,
                    maCountryIso, maOperatorName, maDeviceIpv6, maMcc, maMnc, maMcCacheLimit,
                    maMaxMc, maAuthState, maDeviceIpv4, maLaunchId
                )
            },
            appStatic.run {
                InternalAppStatic(
                    maIfa, maGaid, maOaid, maWaid, maIdfv, maFingerprintTests, maDeviceManufacturer,
                    maDeviceModel, maOsName, maOsVersion, maApplicationId, maAppPackageName,
                    maAppVersionName, maAppInstallationId, maAppBuildNumber, maClientVersion,
                    maDeviceFirmware, maBrand
                )
            }
        )
    }
    // Pairs the rebuilt event with its rebuilt meta, in the same shape toMessageRequestBuilder
    // reads from.
    return InternalEvent(mmEvent, meta)
}
