/*
 * Keeps a flow of installed packages with their version name and code. Through handleActiveState,
 * onActive reloads the full list in the background and registers a receiver for package added and
 * removed broadcasts, and onInactive unregisters it. onPackageAdded and onPackageRemoved edit the
 * current list by package name under mutex instead of reloading it.
 */
package ru.jalnotro.product.domain.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.jalnotro.core.utils.extensions.getPackageInfo
import ru.jalnotro.core.utils.extensions.handleActiveState
import app.model4.InstalledAppInfo
import dispatchers.DefaultDispatcher
import logging.AppLogger

/**
 * Keeps the list of installed apps up to date: loads it while the flow is observed
 * and applies package added/removed broadcasts to it.
 *
 * @property context Context used to query the PackageManager and register the receiver.
 */
class InstalledAppsManager(private val context: Context, defaultDispatcher: DefaultDispatcher) {

    private val dispatcher: CoroutineDispatcher = defaultDispatcher
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later reloads
     * and package updates can still launch.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val _appsFlow = MutableStateFlow<List<InstalledAppInfo>>(emptyList())
    val installedApps: MutableStateFlow<List<InstalledAppInfo>> get() = _appsFlow

    /**
     * Lets the receiver be registered at most once and unregistered only while registered; Android
     * throws when unregistering a receiver that is not registered.
     */
    private var isReceiverRegistered = false
    private val mutex = Mutex()

    private val packageReceiver = PackageChangeReceiver(this)

    init {
        _appsFlow.handleActiveState(
            scope = scope,
            onActive = { onActive() },
            onInactive = { onInactive() }
        )
    }

    private fun onActive() {
        // A fresh load is launched on every activation, even when the receiver is already
        // registered, so the list catches up on changes made while it was inactive.
        scope.launch { getInstalledApplications() }
        if (!isReceiverRegistered) {
            isReceiverRegistered = true
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
            // From Android 13 a receiver registered at runtime must declare whether it is
            // exported; the package broadcasts are sent by the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(packageReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                @Suppress("DEPRECATION")
                context.registerReceiver(packageReceiver, intentFilter)
            }
        }
    }

    private fun onInactive() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            context.unregisterReceiver(packageReceiver)
        }
    }

    private suspend fun getInstalledApplications() {
        val apps = getInstalledAppsInfo()
        // Replaces the whole list with the new snapshot rather than merging it.
        _appsFlow.update { apps }
    }

    /**
     * Flags 0 requests only basic package fields; a package whose entry cannot be built is logged
     * and dropped by mapNotNull, so one failure does not lose the rest of the list.
     */
    suspend fun getInstalledAppsInfo(): List<InstalledAppInfo> = withContext(dispatcher) {
        context.packageManager.getInstalledPackages(0)
            .mapNotNull { packageInfo ->
                runCatching {
                    // versionCode uses longVersionCode from API 28 (P) and widens the deprecated
                    // int code below it.
                    InstalledAppInfo(
                        packageName = packageInfo.packageName,
                        // Fallback to empty string if null
                        versionName = packageInfo.versionName ?: "",
                        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                    )
                }.onFailure { throwable ->
                    AppLogger.logError(throwable, "Failed to parse app: ${packageInfo.packageName}")
                }.getOrNull()
            }
    }

    fun onPackageAdded(packageName: String) {
        scope.launch {
            var isAdded = false
            var retryCount = 0
            // Failed lookups wait 100, 200, 400, 800 then 1600 ms; after the fifth failure the
            // loop ends and the package is not added.
            var delayMs = 100L

            // The package may not be queryable right after the broadcast, so retry with a growing delay
            while (!isAdded && retryCount < 5) {
                runCatching { context.getPackageInfo(packageName) }
                    .onSuccess { packageInfo ->
                        mutex.withLock {
                            // Dropping any entry with the same name before appending makes a
                            // reinstall or update replace the old entry instead of duplicating it;
                            // the new entry goes to the end.
                            _appsFlow.update { currentList ->
                                currentList.filter { it.packageName != packageInfo.packageName } + InstalledAppInfo(
                                    packageName = packageInfo.packageName,
                                    versionName = packageInfo.versionName ?: "",
                                    versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                                )
                            }
                        }
                        isAdded = true
                    }.onFailure {
                        retryCount++
                        delay(delayMs)
                        delayMs *= 2
                    }
            }
        }
    }

    fun onPackageRemoved(packageName: String) {
        scope.launch {
            mutex.withLock {
                // A name not in the list leaves it unchanged.
                _appsFlow.update { currentList ->
                    currentList.filter { it.packageName != packageName }
                }
            }
        }
    }
}
