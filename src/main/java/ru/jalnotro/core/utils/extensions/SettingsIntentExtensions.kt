package ru.jalnotro.core.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system screen of this app's details, or null when no activity on the device opens it. */
fun Context.appSettingsIntent(): Intent? =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        .takeIf { it.resolveActivity(packageManager) != null }

/** The system screen of this app's notification settings, or null when no activity opens it. */
fun Context.notificationSettingsIntent(): Intent? =
    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        .takeIf { it.resolveActivity(packageManager) != null }
