package ru.jalnotro.product.domain.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Passes package added and removed broadcasts to [InstalledAppsManager]. */
class PackageChangeReceiver(private val manager: InstalledAppsManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> manager.onPackageAdded(packageName)
            Intent.ACTION_PACKAGE_REMOVED -> manager.onPackageRemoved(packageName)
        }
    }
}
