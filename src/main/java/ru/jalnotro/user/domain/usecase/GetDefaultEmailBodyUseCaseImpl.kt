/*
 * Builds a plain-text support email body from app, device, user and network details. invoke
 * gathers user info, carrier name, connection type and version, then turns each into a localized
 * line and joins the lines with newlines. A failure while reading user info or connection type
 * becomes null rather than failing the call.
 */
package ru.jalnotro.user.domain.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import ru.jalnotro.R
import ru.jalnotro.user.domain.manager.UserInfoManager
import userusecase.GetDefaultEmailBodyUseCase
import appversion.GetVersionUseCase

class GetDefaultEmailBodyUseCaseImpl(
    private val context: Context,
    private val userInfoManager: UserInfoManager,
    private val getVersionUseCase: GetVersionUseCase,
) : GetDefaultEmailBodyUseCase {

    /**
     * Returns the active network's transports as localized names, or null when there is no
     * connectivity service, no capabilities for the active network, or neither transport. For
     * example, Wi-Fi plus cellular gives the Wi-Fi string, a comma and a space, then the cellular
     * string.
     */
    fun getConnectionType(): String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return null

        val value = arrayOf(
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                context.getString(R.string.network_type_wifi)
            } else null,
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                context.getString(R.string.network_type_cellular)
            } else null,
        ).filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(separator = ", ")

        return value
    }

    override suspend fun invoke(appName: String?): String {
        val userInfo = kotlin.runCatching {
            userInfoManager.getUserInfo(waitInit = false)
        }.getOrNull()

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The SIM operator name is used only when the network operator name is null, not when it
        // is empty.
        val carrierName = telephonyManager?.networkOperatorName ?: telephonyManager?.simOperatorName

        val connectionType = kotlin.runCatching { getConnectionType() }.getOrNull()

        val version = getVersionUseCase()
        val userId = userInfo?.userId
        val currentUserId = userId

        // listOfNotNull drops the app name, user id, operator and connection lines when their
        // value is null, so those lines are left out of the body rather than shown blank.
        return listOfNotNull(
            context.getString(R.string.email_body_your_message),
            context.getString(R.string.email_body_intro),
            appName?.let { context.getString(R.string.email_body_app_name, it) },
            context.getString(R.string.email_body_version, version.versionName, version.versionCode),
            context.getString(R.string.email_body_phone, "${Build.MANUFACTURER} ${Build.MODEL}"),
            context.getString(R.string.email_body_sdk, Build.VERSION.SDK_INT),
            currentUserId?.let { context.getString(R.string.email_body_id, it) },
            carrierName?.let { context.getString(R.string.email_body_operator, it) },
            connectionType?.let { context.getString(R.string.email_body_connection, it) },
        ).joinToString(separator = "\n")
    }

}
