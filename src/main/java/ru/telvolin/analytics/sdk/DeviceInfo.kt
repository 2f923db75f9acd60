package ru.telvolin.analytics.sdk

import android.os.Build
import ru.telvolin.analytics.sdk.libconfig.VendorServices
import java.util.Locale

/**
 * Class for work with device information
 */
internal class DeviceInfo : SettingsStore {

    /**
     * Read on every access, never cached.
     */
    private val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * @return OS name
     */
    private val osName: String
        get() = "Android"

    /**
     * @return OS version
     */
    private val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * @return type of google, huawei, no services mode
     */
    private val serviceMode: String
        get() = "allserv"

    /**
     * @return true if service mode includes Google Services, false otherwise
     */
    private val hasGoogleServices: Boolean
        get() = matches(VendorServices.GOOGLE)

    /**
     * @return true if service mode includes Huawei Services, false otherwise
     */
    private val hasHuaweiServices: Boolean
        get() = matches(VendorServices.HUAWEI)

    /**
     * @return true if service mode includes all services, false otherwise
     */
    private val hasAllServices: Boolean
        get() = matches(VendorServices.ALLSERV)

    /**
     * @return true if service mode is the no services mode, false otherwise
     */
    private val hasNoServices: Boolean
        get() = matches(VendorServices.NOSERV)

    /**
     * @return SDK version name
     */
    private val sdkVersionName: String
        get() = "1.9.0"

    /**
     * @return Manufacturer
     */
    private val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * @return Brand
     */
    private val brand: String
        get() = Build.BRAND

    /**
     * @return Device Model
     */
    private val model: String
        get() = Build.MODEL

    /**
     * @return true if service mode matches to vendor services, false otherwise
     */
    private fun matches(services: VendorServices): Boolean =
        serviceMode.contains(services.name.lowercase(Locale.ROOT))

    /**
     * Nothing is stored here, so reset has nothing to clear.
     */
    override fun reset() {
        // nothing to do
    }

    /**
     * Each check is true on the named API level and every later one.
     */
    override fun isAndroid6OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.M

    override fun isAndroid7OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.N

    override fun isAndroid8OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.O

    override fun isAndroid9OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.P

    override fun isAndroid10OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.Q

    override fun isAndroid11OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.R

    override fun isAndroid13OrLater(): Boolean =
        sdkVersion >= Build.VERSION_CODES.TIRAMISU

    /**
     * The service mode is fixed to "allserv", and matches() looks for the lowercase enum name in
     * it. So this returns true, and the Google, Huawei and no-services checks always return false.
     */
    override fun isAllServicesAvailable(): Boolean = hasAllServices

    override fun isNoServicesAvailable(): Boolean = hasNoServices

    override fun isGoogleAvailable(): Boolean = hasGoogleServices

    override fun isHuaweiAvailable(): Boolean = hasHuaweiServices

    /**
     * The OS name is the fixed string "Android", whatever the device.
     */
    override fun provideOsName(): String = osName

    override fun provideOsVersion(): String = osVersion

    /**
     * The version name is a fixed string rather than being read from the build.
     */
    override fun provideSdkVersionName(): String = sdkVersionName

    override fun provideManufacturer(): String = manufacturer

    override fun provideModel(): String = model

    override fun provideBrand(): String = brand
}
