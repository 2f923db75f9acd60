package ru.telvolin.analytics.sdk

/**
 * The device's platform: its Android level, the vendor services it offers, and its OS and maker names.
 */
internal interface SettingsStore {
    fun reset()
    fun isAndroid6OrLater(): Boolean
    fun isAndroid7OrLater(): Boolean
    fun isAndroid8OrLater(): Boolean
    fun isAndroid9OrLater(): Boolean
    fun isAndroid10OrLater(): Boolean
    fun isAndroid11OrLater(): Boolean
    fun isAndroid13OrLater(): Boolean
    fun isAllServicesAvailable(): Boolean
    fun isNoServicesAvailable(): Boolean
    fun isGoogleAvailable(): Boolean
    fun isHuaweiAvailable(): Boolean
    fun provideOsName(): String
    fun provideOsVersion(): String
    fun provideSdkVersionName(): String
    fun provideManufacturer(): String
    fun provideModel(): String
    fun provideBrand(): String
}
