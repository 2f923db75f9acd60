/*
 * Opens the system package installer for a downloaded app that has a single APK. The APK path
 * becomes a FileProvider content URI on Android N and later, or a plain parsed URI before that,
 * and is wrapped in a VIEW intent. If the intent is built, the install source is saved first, then
 * the activity starts, then the package's notification is cancelled. Any failure while building
 * the intent is logged instead. installApps runs installApp on each app in order.
 */
package ru.jalnotro.product.domain.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.app.NotificationManagerCompat
import java.io.File
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.entity.AppSource
import app.analytics.defaults.SaveInstallSourceUseCase

class InstallAppsManagerDefault(
    private val context: Context,
    private val logErrorUseCase: CompositeLogger,
    private val saveInstallSourceUseCase: SaveInstallSourceUseCase,
    private val deleteNotificationUseCase: NotificationContextProvider,
) {

    suspend fun installApp(appSource: AppSource) {
        // Apps with more than one APK source are skipped silently, so only a single-source app
        // goes on.
        if (appSource.apkSources.size > 1) return
        val apkSource = appSource.apkSources.firstOrNull()

        // An empty source list gives null here and also returns without logging.
        if (apkSource == null) return

        // Strips the file: scheme so File gets a plain path, e.g. "file:/x/a.apk" becomes
        // "/x/a.apk".
        val file = File(apkSource.localPath.removePrefix("file:"))
        runCatching {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws for paths outside the provider's configured roots, and
                // runCatching sends that to onFailure.
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                Uri.parse(apkSource.localPath)
            }

            Intent(Intent.ACTION_VIEW, uri).apply {
                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI, and NEW_TASK lets a
                // non-Activity context start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }.onSuccess { intent ->
            saveInstallSource(appSource.packageName, appSource.installSource)
            context.startActivity(intent)

            // Cancels the notification tagged with the package name and id 2.
            NotificationManagerCompat.from(deleteNotificationUseCase.context)
                .cancel(appSource.packageName, 2)

        }.onFailure { throwable ->
            logErrorUseCase.log("Failed to install app: ${appSource.apkSources}", null, throwable)
        }
    }

    suspend fun installApps(apps: List<AppSource>?) {
        // A null list installs nothing.
        apps?.forEach { installApp(it) } ?: return
    }

    suspend fun saveInstallSource(packageName: String, installSource: String?) =
        installSource?.let {
            // Yields null when installSource is null, otherwise a Result that absorbs any error.
            runCatching { saveInstallSourceUseCase(packageName, installSource) }
        }
}
