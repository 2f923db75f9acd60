/*
 * Sealed set of notification events; a when used as an expression over AppNotification must cover
 * every subtype.
 */
package ru.jalnotro.core.domain

import app.download3.Mode

sealed class AppNotification {

    data class NotifyWaitForInstall(val appsCount: Int) : AppNotification()

    data class NotifyInstallSuccess(val appName: String, val isUpdate: Boolean) : AppNotification()

    data class NotifyDownloadError(val appName: String, val errorState: Mode) : AppNotification()

    /**
     * Both defaults allow NotifyInstallFailed() with no app name, with isUpdate false.
     */
    data class NotifyInstallFailed(val appName: String? = null, val isUpdate: Boolean = false) : AppNotification()

    data class NotifyPurchaseFailed(val appName: String) : AppNotification()
}
