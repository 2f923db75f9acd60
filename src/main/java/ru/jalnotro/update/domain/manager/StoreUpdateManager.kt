/*
 * Downloads, tracks and installs a newer APK of the running app through the system
 * DownloadManager, guided by the update status that SyncStateStorage publishes. The stored status
 * is combined with a DownloadState, which is polled from DownloadManager once a second, to produce
 * the StoreUpdateState that observers read from updateState. Our downloads are recognised by a
 * title prefix followed by a file name built from the version code, so rows for other versions are
 * removed when they are found. A typical order is startDownload, which enqueues the request and
 * starts polling, then the combine turning ReadyInstall into Ready, then startInstall or
 * startAutoInstall handing the file to an installer.
 */
package ru.jalnotro.update.domain.manager

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dispatchers.DefaultDispatcher
import app.model4.DownloadState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import logging.AppLogger
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.entity.ApkSource
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.core.utils.extensions.handleActiveState
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import state.StoreUpdateState
import app.storage.api.SyncStateStorage
import app.model3.UpdateStatus2 as UpdateStatus
import app.util.isNotFalse
import app.util.isTrue

/**
 * One instance owns the scope, both flows and both jobs; each job is cancelled and replaced on
 * restart rather than stacked.
 */
class StoreUpdateManager(
    private val context: Context,
    defaultDispatcher: DefaultDispatcher,
    private val updateBazarStorage: SyncStateStorage,
    private val installAppsUseCase: InstallAppsUseCaseImpl,
    private val recordAutoInstallEventUseCase: AutoUpdatingStoreEventUseCase,
    private val getJalnoTroSettingsUseCase: GetJalnoTroSettingsUseCaseImpl,
    private val gson: Gson,
) {

    /**
     * SupervisorJob keeps a failure in one child, such as an install launch, from cancelling the
     * collector or the polling loop.
     */
    val scope = CoroutineScope(defaultDispatcher + SupervisorJob())

    /**
     * Written by checkDownloadState, both polling loops and cancelDownload; read by the combine in
     * startup and by startInstall.
     */
    private val downloadState = MutableStateFlow<DownloadState>(DownloadState.Idle)
    private val _appsState = MutableStateFlow<StoreUpdateState>(StoreUpdateState.Idle)
    val updateState = _appsState.asStateFlow()

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Set from outside; when true, a download that finished within the last 5 seconds installs
     * without user action.
     */
    var allowAutoInstall = false
    private var pollingJob: Job? = null
    private var collectJob: Job? = null

    init {
        // startup and a block that cancels both jobs are passed to handleActiveState together with
        // 10_000L; the block leaves any enqueued DownloadManager download running.
        _appsState.handleActiveState(
            scope,
            { startup() },
            {
                pollingJob?.cancel()
                collectJob?.cancel()
            },
            10_000L,
        )
    }

    private suspend fun startup() {
        // If reading the storage throws, the status is treated as UpToDate, which clears our
        // downloads.
        val updateInfo = kotlin.runCatching { updateBazarStorage.stateFlow.first() }
            .getOrElse { UpdateStatus.UpToDate }

        // An UpToDate status removes leftover APK downloads; any other status restores the state
        // of a download that may already exist in DownloadManager.
        when (updateInfo) {
            is UpdateStatus.UpToDate -> removeStaleDownloads()
            else -> checkDownloadState()
        }

        // Cancelling the previous collector keeps repeated startup runs from writing to _appsState
        // twice.
        collectJob?.cancel()
        collectJob = scope.launch {
            // The combine re-evaluates whenever the stored status or the polled download state
            // changes.
            updateBazarStorage.stateFlow.combine(downloadState) { update, download ->
                when (update) {
                    is UpdateStatus.UpdateInfo -> when (download) {
                        is DownloadState.ReadyInstall -> {
                            // For example, a notified install version of 41 with versionCode 42
                            // gives true, so the install can still be offered.
                            val isAvailable = update.notifiedInstallVersion.longOrZero() < update.versionCode
                            // This is the file age in milliseconds; a missing timestamp is passed
                            // through longOrZero.
                            val modified = download.lastModified?.let { System.currentTimeMillis() - it }.longOrZero()
                            // DownloadManager reports a "file:" URI, so the prefix is stripped
                            // before checking the file on disk.
                            val isReady = File(download.path.removePrefix("file:")).exists()

                            if (isReady) {
                                // Auto install needs all three conditions: it is allowed, the
                                // version is not yet notified, and the file is under 5_000 ms old.
                                // For example, a file finished 3 s ago starts the install and
                                // marks the version as started, each in its own coroutine.
                                val isInstallAvailable = if (allowAutoInstall && isAvailable && modified < 5_000) {
                                    scope.launch { updateBazarStorage.markStarted(update.versionCode) }
                                    scope.launch { startInstall() }
                                    // Reporting false here stops the UI from offering a second
                                    // install while the automatic one runs.
                                    false
                                } else {
                                    isAvailable
                                }
                                StoreUpdateState.Ready(
                                    isForce = update is UpdateStatus.UpdateInfo.Critical,
                                    isInstallAvailable = isInstallAvailable,
                                    versionCode = update.versionCode,
                                )
                            } else {
                                // The downloaded file is gone, so the download has to start over
                                removeStaleDownloads()
                                // A vanished file is reported like a fresh update, using the
                                // update-notification version instead of the install one.
                                StoreUpdateState.Available(
                                    isForce = update is UpdateStatus.UpdateInfo.Critical,
                                    isInstallAvailable = update.notifiedUpdateVersion.longOrZero() < update.versionCode,
                                    versionCode = update.versionCode,
                                )
                            }
                        }

                        is DownloadState.InProgress -> StoreUpdateState.Downloading(
                            versionCode = update.versionCode,
                            downloaded = download.progress,
                            total = download.total,
                            isForce = update is UpdateStatus.UpdateInfo.Critical,
                        )

                        is DownloadState.Idle -> StoreUpdateState.Available(
                            isForce = update is UpdateStatus.UpdateInfo.Critical,
                            isInstallAvailable = update.notifiedUpdateVersion.longOrZero() < update.versionCode,
                            versionCode = update.versionCode,
                        )

                        is DownloadState.Fail -> {
                            // Removing the failed row lets the next getDownload return Idle, so
                            // startDownload is able to enqueue again.
                            removeStaleDownloads()
                            StoreUpdateState.Available(
                                isForce = update is UpdateStatus.UpdateInfo.Critical,
                                isInstallAvailable = update.notifiedUpdateVersion.longOrZero() < update.versionCode,
                                versionCode = update.versionCode,
                            )
                        }
                    }

                    is UpdateStatus.UpToDate -> {
                        // Once up to date, leftover APKs are deleted and the state becomes
                        // Completed; any other status maps to Idle.
                        removeStaleDownloads()
                        StoreUpdateState.Completed
                    }

                    else -> StoreUpdateState.Idle
                }
            }.collect(_appsState)
        }
    }

    /**
     * Reads the download once, then polls every second only while a matching download exists.
     */
    private suspend fun checkDownloadState() {
        val state = getDownload()
        downloadState.value = state
        if (state !is DownloadState.Idle) {
            pollingJob?.cancel()
            pollingJob = scope.launch {
                // cancel() marks the coroutine cancelled, and the following delay throws, which
                // ends the loop.
                while (isActive) {
                    val updatedState = getDownload()
                    downloadState.value = updatedState
                    if (updatedState is DownloadState.Idle) {
                        cancel()
                    }
                    delay(1_000)
                }
            }
        } else {
            pollingJob?.cancel()
        }
    }

    /**
     * An empty Query has no filter, so every DownloadManager row is visited. Only titles with our
     * prefix are removed, and errors for a single row or for the whole query are swallowed.
     */
    private fun removeStaleDownloads() {
        val query = DownloadManager.Query()
        kotlin.runCatching {
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        kotlin.runCatching {
                            val id: Long? = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                                .takeIf { !cursor.isNull(it) }?.let { cursor.getLong(it) }
                            val title: String? = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)
                                .takeIf { !cursor.isNull(it) }?.let { cursor.getString(it) }
                            when {
                                title?.startsWith("ru.jalnotro.update") == true && id != null -> {
                                    downloadManager.remove(id)
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
    }

    /** Stops following the update's download and removes it. */
    fun cancelDownload() {
        // Polling stops first so that a late poll cannot put a removed download's state back.
        pollingJob?.cancel()
        removeStaleDownloads()
        downloadState.value = DownloadState.Idle
    }

    /**
     * Finds the first row matching the current version's file name. When the stored status is not
     * UpdateInfo, the name is built from a null version code.
     */
    private suspend fun getDownload(): DownloadState {
        val update = updateBazarStorage.stateFlow.first()
            as? UpdateStatus.UpdateInfo
        val versionCode = update?.versionCode
        val uriFileName = apkFileName(versionCode)

        val query = DownloadManager.Query()

        return kotlin.runCatching {
            var downloadState: DownloadState = DownloadState.Idle

            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // Rows whose parse throws, such as rows from other apps, are skipped.
                        // Scanning stops at the first non-Idle result.
                        kotlin
                            .runCatching { cursor.parseDownloadRow(uriFileName) }
                            .onSuccess { parsedDownloadState ->
                                downloadState = parsedDownloadState
                            }
                    } while (cursor.moveToNext() && downloadState is DownloadState.Idle)
                }
                downloadState
            }
        }.getOrElse { DownloadState.Idle }
    }

    /**
     * Throws for rows that belong to another app. Rows for our app with a different file name are
     * removed and yield Idle. A matching row is mapped from its status.
     */
    private fun Cursor.parseDownloadRow(fileName: String?): DownloadState {
        val id = getColumnIndex(DownloadManager.COLUMN_ID).takeIf { !isNull(it) }?.let { getLong(it) }
        val title = getColumnIndex(DownloadManager.COLUMN_TITLE).takeIf { !isNull(it) }?.let { getString(it) }

        if (title == null || !title.startsWith("ru.jalnotro.update")) {
            throw JalnoTroException("Wrong app: $title")
        }
        // For example, "ru.jalnotro.update:jalnotro_42.apk" leaves "jalnotro_42.apk" to compare. A
        // title shorter than the colon prefix makes substring throw, and the caller skips that
        // row.
        if (title.substring("ru.jalnotro.update:".length) != fileName) {
            if (id != null) {
                runCatching { downloadManager.remove(id) }
            }
            return DownloadState.Idle
        }

        val uri = getColumnIndex(DownloadManager.COLUMN_LOCAL_URI).takeIf { !isNull(it) }?.let { getString(it) }
        val status = getColumnIndex(DownloadManager.COLUMN_STATUS).takeIf { !isNull(it) }?.let { getInt(it) }
        val reason = getColumnIndex(DownloadManager.COLUMN_REASON).takeIf { !isNull(it) }?.let { getInt(it) }
        val lastModifiedTimestamp = getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP).takeIf { !isNull(it) }?.let { getLong(it) }
        val bytesSoFar = getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR).takeIf { !isNull(it) }?.let { getLong(it) }
        val totalSize = getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES).takeIf { !isNull(it) }?.let { getLong(it) }
        val downloadedStatuses = listOf(DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED)
        // The description holds the JSON that createRequest wrote, which records whether the
        // download was automatic.
        val descriptionData = getColumnIndex(DownloadManager.COLUMN_DESCRIPTION).takeIf { !isNull(it) }?.let { getString(it) }.toDescriptionData()

        // A successful download with a URI becomes ReadyInstall and one without a URI becomes
        // Fail(-1). Running, pending or paused becomes InProgress. Any other status, including a
        // null one, becomes Fail with the row's reason.
        val downloadState: DownloadState = when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                if (uri.isNullOrBlank()) {
                    DownloadState.Fail(id, -1)
                } else {
                    DownloadState.ReadyInstall(id, uri, lastModifiedTimestamp)
                }
            }

            in downloadedStatuses -> {
                DownloadState.InProgress(id, bytesSoFar.longOrZero(), totalSize.longOrZero())
            }

            else -> {
                // A rejection event is recorded only for downloads that were started as
                // auto-updates.
                if (descriptionData?.isAutoUpdate.isTrue()) {
                    recordAutoInstallEventUseCase.trackAutoUpdatingStore("rejected", "skachat", "$reason")
                }
                DownloadState.Fail(id, reason.intOrZero())
            }
        }
        return downloadState
    }

    /**
     * Returns null for a null description or for JSON that Gson cannot parse.
     */
    private fun String?.toDescriptionData(): DescriptionData? {
        return kotlin.runCatching {
            val descriptionData = this?.let { gson.fromJson(it, DescriptionData::class.java) as DescriptionData }
            descriptionData
        }.getOrNull()
    }

    /**
     * Reads DownloadManager directly instead of the downloadState flow, so it works even when
     * startup has not run. The file is installed as a self-update of this package.
     */
    suspend fun startAutoInstall() {
        val downloadedState = getDownload() as? DownloadState.ReadyInstall
        if (downloadedState != null) {
            AppLogger.log("StoreUpdateStart startAutoInstall")
            recordAutoInstallEventUseCase.trackAutoUpdatingStore("nachat", "ustanovka", null)

            val packageName = context.packageName
            val packageSource = AppSource(
                apkSources = listOf(
                    ApkSource(localPath = downloadedState.path),
                ),
                appName = packageName,
                packageName = packageName,
                installSource = null,
                appId = packageName,
                slug = null,
                isSelfUpdate = true,
            )

            installAppsUseCase.installApps(arrayOf(packageSource))
        }
    }

    /**
     * Enqueues only when no matching download exists; otherwise it returns without starting
     * polling.
     */
    suspend fun startDownload(isAutoUpdate: Boolean) {
        val state = getDownload()
        if (state != DownloadState.Idle) return

        val update = updateBazarStorage.stateFlow.first()
            as? UpdateStatus.UpdateInfo
        // The fixed URL is used when the status is not UpdateInfo or has no link.
        val uri = update?.updateLink ?: "https://store.example/apk"
        val versionCode = update?.versionCode
        val request = createRequest(uri, versionCode, isAutoUpdate)
        downloadManager.enqueue(request)

        AppLogger.log("StoreUpdateStart startDownload")
        pollingJob?.cancel()
        // Same one-second loop as in checkDownloadState; it ends after the first Idle read.
        pollingJob = scope.launch {
            while (isActive) {
                val state = getDownload()
                downloadState.value = state
                if (state is DownloadState.Idle) {
                    cancel()
                }
                delay(1_000)
            }
        }
    }

    /**
     * The title joins the prefix and file name that parseDownloadRow matches against. For
     * versionCode 42 it is "ru.jalnotro.update:jalnotro_42.apk", and the file is saved under the
     * app's external Downloads/store directory.
     */
    private suspend fun createRequest(
        url: String,
        versionCode: Long?,
        isAutoUpdate: Boolean,
    ): DownloadManager.Request {
        val request = DownloadManager.Request(Uri.parse(url))

        val description = DescriptionData(isAutoUpdate = isAutoUpdate)
        request.setDescription(gson.toJson(description))
        // The hidden notification keeps the system download from appearing in the notification
        // shade.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            "store/${apkFileName(versionCode)}",
        )
        request.setMimeType("application/vnd.android.package-archive")
        request.setTitle("ru.jalnotro.update:${apkFileName(versionCode)}")

        // The Wi-Fi limit is considered only for automatic downloads. If settings cannot be read,
        // the value is null and isNotFalse decides.
        if (isAutoUpdate) {
            val getJalnoTroSettings = getJalnoTroSettingsUseCase.getJalnoTroSettings()
            val isWifiOnly = getJalnoTroSettings
                .getOrNull()
                ?.isAndroidSdkSupported
                ?.value as Boolean?
            if (isWifiOnly.isNotFalse()) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            }
        }
        return request
    }

    /**
     * Uses only the in-memory state and returns unless it is ReadyInstall. Failure to build the
     * intent starts nothing.
     */
    fun startInstall() {
        val downloadState = downloadState.value as? DownloadState.ReadyInstall ?: return
        val path = downloadState.path
        val file = File(path.removePrefix("file:"))

        val intent = runCatching {
            // From Android N a content URI from FileProvider is required, using the authority
            // "<packageName>.fileprovider"; older versions take the raw file path.
            val contentUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            } else {
                Uri.parse(path)
            }
            android.content.Intent(android.content.Intent.ACTION_VIEW, contentUri).apply {
                @Suppress("DEPRECATION")
                putExtra(android.content.Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                setDataAndType(contentUri, "application/vnd.android.package-archive")
                // NEW_TASK is needed to start an activity from a non-Activity context, and the
                // read-permission flag lets the installer open the content URI.
                flags =
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }.getOrNull()

        if (intent != null) {
            context.startActivity(intent)
        }

    }

    /**
     * Serialised into the download description as {"is_auto_update": true} or false.
     */
    private data class DescriptionData(
        @SerializedName("is_auto_update") val isAutoUpdate: Boolean,
    )

    private companion object {
        /**
         * For example, 42 gives "jalnotro_42.apk"; a null version code goes through longOrZero.
         */
        fun apkFileName(versionCode: Long?) = "jalnotro_${versionCode.longOrZero()}.apk"
    }
}
