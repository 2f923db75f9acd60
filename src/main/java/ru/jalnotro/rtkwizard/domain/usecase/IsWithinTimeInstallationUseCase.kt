/*
 * Tells whether less than twenty minutes have passed since the package was first installed.
 */
package ru.jalnotro.rtkwizard.domain.usecase

import android.content.Context
import java.util.concurrent.TimeUnit
import ru.jalnotro.core.utils.extensions.getPackageInfo

class IsWithinTimeInstallationUseCase(private val context: Context) {
    private val timeWindowMillis: Long = TimeUnit.MINUTES.toMillis(20)
    fun isWithinTimeInstallation(): Boolean {
        val currentTime = System.currentTimeMillis()
        val installationTime = context.getPackageInfo(context.packageName).firstInstallTime
        // The comparison is strict, so exactly twenty minutes after install already returns false.
        return currentTime - installationTime < timeWindowMillis
    }
}
