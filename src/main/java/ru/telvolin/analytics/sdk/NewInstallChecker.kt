/*
 * Reports whether this is a new install, using the Boolean returned by the repository's
 * generateIfMissing.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal class NewInstallChecker(
    private val repository: InstallIdManager,
    ) {
    fun check(): Boolean {
        var isNewInstall = false
        // Any exception is logged and becomes false, so a failure reads as not a new install.
        val result = runCatching { repository.generateIfMissing().also { isNewInstall = it } }
        result.onFailure { Logger.e("PREFS", "Fail to validate isNewInstall:$isNewInstall") }
        result.onSuccess { Logger.v("PREFS", "Is installation new:$it") }

        return result.getOrDefault(false)
    }
}
