package ru.telvolin.analytics.sdk

/**
 * Cross meta data for general type analytics events
 * @param clientId Client identifier
 * @param language Language code
 * @param session Session meta (see [InternalMetaSession])
 * @param appMeta App meta (see [InternalAppMeta])
 * @param appStatic App static meta (see [InternalAppStatic])
 */
internal data class InternalMeta (
    val clientId: String = "",
    val r: Long = 0L,
    val sr: String = "",
    val language: String = "",
    val session: InternalMetaSession = InternalMetaSession(),
    val appMeta: InternalAppMeta = InternalAppMeta(),
    val appStatic: InternalAppStatic = InternalAppStatic()
)
