/*
 * Relaunches the app's launcher activity in a fresh task and then ends the current process. Any
 * error thrown along the way is only logged.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.content.Intent
import mm.RestartAppUseCase
import logging.AppLogger

internal class AppRestarter(
    private val context: Context,
): RestartAppUseCase {
    override fun restartApp() {
        try {
            val pm = context.packageManager
            // If there is no launch intent, the method returns without restarting or exiting.
            val intent = pm.getLaunchIntentForPackage(context.packageName) ?: return
            val mainIntent = Intent.makeRestartActivityTask(intent.component)
            mainIntent.setPackage(context.packageName)
            context.startActivity(mainIntent)
            Runtime.getRuntime().exit(0)
        } catch (throwable: Throwable) {
            AppLogger.i("Failed to restart the app", throwable)
        }
    }
}
