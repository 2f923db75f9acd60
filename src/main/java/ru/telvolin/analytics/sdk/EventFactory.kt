/*
 * Builds the events the SDK creates itself, each as an InternalEvent with a fixed event name and
 * internal type. Cross-platform links, auth links and fingerprint results become Log events, and
 * install data becomes an Install event. Payload goes into the content object or crossLink, while
 * auth state and fingerprint tests go into meta, where DataEnricher later keeps the fingerprint
 * tests.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal

/**
 * Service for creating SDK-generated events
 */
internal object EventFactory {

    /**
     * Create cross-platform tracking event
     */
    fun createCrossPlatformEvent(
        url: String
    ): InternalEvent {
        // The url is carried only in crossLink.
        return InternalEvent(
            mmEvent = InternalMMEvent(
                event = "cross_platform",
                eventType = ETypeInternal.Log().value,
                crossLink = url
            )
        )
    }

    /**
     * Create authentication tracking event
     */
    fun createAuthEvent(
        state: String,
        userToken: String?
    ): InternalEvent {
        // The state is sent as the auth state in meta, and a null token becomes an empty crossLink
        // rather than null.
        return InternalEvent(
            mmEvent = InternalMMEvent(
                event = "cross_auth",
                eventType = ETypeInternal.Log().value,
                crossLink = userToken ?: ""
            ),
            meta = InternalMeta(
                appMeta = InternalAppMeta(authState = state)
            )
        )
    }

    /**
     * Create install tracking event
     */
    fun createInstallEvent(
        installResult: Installation?
    ): InternalEvent {
        return InternalEvent(
            mmEvent = InternalMMEvent(
                event = "install",
                eventType = ETypeInternal.Install().value,
                contentObject = HashMap<String, Any?>().apply {
                    // With a null result the event is still built, but with an empty content map.
                    if (installResult != null) {
                        put("install_referrer", installResult.installReferrer)
                        put("referrer_click_timestamp_seconds", installResult.refClickTsSec)
                        put("referrer_click_timestamp_server_seconds", installResult.refClickTsServerSec)
                        put("install_begin_timestamp_seconds", installResult.installBeginTsSec)
                        put("install_begin_timestamp_server_seconds", installResult.installBeginTsServerSec)
                        put("install_version", installResult.installVersion)
                        put("google_play_instant", installResult.googlePlayInstant)
                        // Every key is put even when its value is null, since HashMap accepts null
                        // values.
                        put("hms_grc_country_code", installResult.hmsGrsCountryCode)
                    }
                }
            )
        )
    }

    /**
     * Create fingerprint tracking event
     */
    fun createFingerprintEvent(
        fingerprint: Fingerprint
    ): InternalEvent {
        // The hash goes into the content map, while the full test results go into appStatic in
        // meta, which DataEnricher copies onto the enriched meta.
        return InternalEvent(
            mmEvent = InternalMMEvent(
                event = "log_fp",
                eventType = ETypeInternal.Log().value,
                contentObject = hashMapOf(
                    "fingerprint_app_sep" to fingerprint.fingerprintTestHash
                )
            ),
            meta = InternalMeta(
                appStatic = InternalAppStatic(
                    fingerprintTests = fingerprint.fingerprintTest
                )
            )
        )
    }
}
