package ru.telvolin.sso.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import ru.telvolin.sso.data.model.SSOApplicationInfo
import ru.telvolin.sso.utils.AppSignatureUtils

/**
 * Provides the list of installed apps based on MTS ID SDK
 */
class SSOAppsProviderImpl(private val context: Context) : SSOAppsProvider {

    /**
     * Scanned once on first provide(). Apps installed or removed later are not reflected for this
     * instance.
     */
    private val appsInfo: List<SSOApplicationInfo> by lazy { prepareAppsList() }

    /**
     * Find all apps, based on MTS ID SDK
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun prepareAppsList(): List<SSOApplicationInfo> {
        // Check each app
        return ArrayList<SSOApplicationInfo>().apply {
            // GET_SERVICES is required for it.services to be filled; without it every package
            // would be skipped. On Android 11+ the result is limited by package visibility, which
            // the suppressed lint check concerns.
            context.packageManager
                .getInstalledPackages(
                    PackageManager.GET_META_DATA or
                        PackageManager.GET_SERVICES
                )
                .filter { it.packageName != context.packageName }
                .forEach {
                    // Get all services in the app
                    val services = it.services ?: return@forEach

                    // Try to find a client service in the app
                    var found = false
                    for (service in services) {
                        // Case-insensitive substring match: any service whose name contains the
                        // SDK service name counts.
                        if (service.name.contains(SDK_SSO_SERVICE_NAME, true)) {
                            found = true
                            break
                        }
                    }

                    // If there is no client service - app is NOT based on MTS ID SDK
                    if (!found) return@forEach

                    // Get application info
                    val applicationInfo = context
                        .packageManager
                        .getApplicationInfo(
                            it.packageName,
                            PackageManager.GET_META_DATA
                        )

                    // Reading SDK version
                    val sdkVersion = applicationInfo.metaData?.get(
                        "ru.telvolin.sso.SDK_VERSION"
                    )?.toString() ?: UNKNOWN_SDK_VERSION

                    // Add app to the list
                    add(
                        SSOApplicationInfo(
                            packageName = it.packageName,
                            sdkVersion = sdkVersion,
                            sha256 = AppSignatureUtils.getSignatureHash(context, it.packageName)
                        )
                    )
                }
        }
    }

    /**
     * Returns the same cached list on every call.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun provide(): List<SSOApplicationInfo> = appsInfo

    private companion object {
        const val SDK_SSO_SERVICE_NAME = "ru.telvolin.sso.authenticator.MtsAuthService"
        /**
         * Reported when an SDK app has no "ru.telvolin.sso.SDK_VERSION" meta-data entry.
         */
        const val UNKNOWN_SDK_VERSION = "1.0.0"
    }
}
