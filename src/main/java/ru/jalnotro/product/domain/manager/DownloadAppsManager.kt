/*
 * Manages APK downloads through the Android DownloadManager and turns its rows into app-level
 * download states. Each file is enqueued as its own request whose description holds a JSON
 * DescriptionDataV2 and whose title starts with "ru.jalnotro.views:". getDownloadsData and the
 * delete paths read those rows back, drop foreign ones and merge one app's split rows by title.
 * Three concurrent maps keyed by internalDownloadId hold state the system table lacks: restarted
 * downloads, requests that failed to enqueue, and retry counts. Enqueue and delete paths end by
 * calling scheduleUpdateDownloadData, which starts the refresh loop only when none is running.
 */
package ru.jalnotro.product.domain.manager

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.net.toUri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dispatchers.DefaultDispatcher
import app.download2.DownloadAppInfo
import app.download2.DownloadManagerAppInfo
import app.download2.DownloadManagerAppInfoData
import app.download2.DownloadState
import app.download2.MarkerTag
import app.action.createEvent
import app.storage.FreeSpaceChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.DownloadPath
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.FailedDeleteDownloadException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.entity.ApkSource
import ru.jalnotro.core.utils.extensions.handleActiveState
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import usecase.SetDownloadedUpdatesNotifiedUseCase
import ru.jalnotro.update.domain.usecase.ContextProviderUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckDownloadingUpdateWorker
import storage.UserStorage
import timber.log.Timber
import app.model3.UserProfile
import app.util.isTrue
import app.util.isTrueValue
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Of the dependencies, userStorage supplies the current userId through flow.value.data, the
 * free-space pair gates downloadApp and builds exceptions, and scheduleDownloadingUseCase is only
 * used for the Context handed to WorkManager.
 */
class DownloadAppsManager(
    private val context: Context,
    defaultDispatcher: DefaultDispatcher,
    internal val userStorage: UserStorage,
    private val gson: Gson,
    internal val getDownloadApplicationPathUseCase: GetDownloadApplicationPathUseCaseImpl,
    private val setDownloadedUpdatesNotifiedUseCase: SetDownloadedUpdatesNotifiedUseCase,
    private val getFreeSpaceUseCase: GetFreeSpaceUseCase,
    private val hasSpaceForAppUseCase: FreeSpaceChecker,
    private val recordEventUseCase: RecordEventUseCase,
    private val getInstalledAppInfoUseCase: GetInstalledAppInfoUseCaseImpl,
    private val scheduleDownloadingUseCase: ContextProviderUseCaseImpl,
) {

    /**
     * The SupervisorJob keeps one failing child, such as a restart launched from processDownload
     * or a legacy-row delete launched from parsing, from cancelling the scope and its other jobs.
     */
    internal val scope = CoroutineScope((defaultDispatcher + SupervisorJob()))

    internal var cachedUser: UserProfile? = null

    /**
     * Every enqueue, query and remove in this class goes through this system service, so the rows
     * it holds are the persistent record of downloads.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    // ключ — internalDownloadId
    internal val activeDownloads = ConcurrentHashMap<String, DownloadManagerAppInfo>()

    // ключ — internalDownloadId
    internal val pendingRequests = ConcurrentHashMap<String, DownloadManagerAppInfo>()

    // ключ — internalDownloadId
    private val retryCounts = ConcurrentHashMap<String, Int>()

    /**
     * Starts empty. The init block ties the subscription and refresh lifecycle to whether this
     * flow has collectors.
     */
    internal val appInfoFlow = MutableStateFlow<List<DownloadAppInfo>>(emptyList())
    internal val isBusy = AtomicBoolean(false)

    /**
     * Read by scheduleUpdateDownloadData to decide whether a refresh loop is already running. Only
     * an active job blocks a new launch.
     */
    internal var updateDataJob: Job? = null
    internal var backgroundJob: Job? = null

    init {
        // When appInfoFlow gains collectors, the user-change subscription and the refresh loop
        // start; losing collectors cancels both.
        appInfoFlow.handleActiveState(
            scope = scope,
            onInactive = { AppInfoCancelBlock(this)() },
            onActive = { AppInfoSubscribeBlock(this)() },
            delay = 10000L
        )
    }

//PRIVATE
    private fun enqueueRequest(
        path: DownloadPath,
        internalDownloadId: String,
        userId: String,
        appInfo: AppInfo,
        isUpdate: Boolean?,
        downloadSource: String?,
        hasSplits: Boolean,
        splitCount: Int,
    ) {
        // DownloadManager.Request accepts only http and https URIs and throws otherwise. That
        // exception reaches addDownload's runCatching, which moves the request to pendingRequests.
        val uri = path.path.toUri()
        val request = DownloadManager.Request(uri).apply {
            // A fresh id is made for every file request. internalDownloadId is shared by all
            // splits of one app, so the two must not be swapped. Parsing returns this value as
            // requestId.
            val requestDownloadId = UUID.randomUUID().toString()

            // The description is the only place app metadata survives inside DownloadManager.
            // parseDownloadManagerData reads it back with the same SerializedName keys, so
            // renaming a key hides existing downloads.
            val dataJson = DescriptionDataV2(
                requestDownloadId = requestDownloadId,
                internalDownloadId = internalDownloadId,
                userId = userId,
                appInfo = appInfo,
                isUpdate = isUpdate,
                downloadSource = downloadSource,
                hasSplits = hasSplits,
                splitCount = splitCount
            ).let {
                gson.toJson(it)
            }

            setDescription(dataJson)
            // No system notification is shown for the download.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            // Builds the file name from package, versionCode, userId and time. For example,
            // package "a.b.c", versionCode 42, userId "u-7" and time 1000 give
            // "jalnotro/apks/a_b_c_42_u7_1000.apk". The timestamp keeps repeated downloads of the
            // same version from reusing a name.
            setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                "jalnotro/apks/${
                    appInfo.packageName.replace('.', '_')
                }_${
                    appInfo.versionInfo?.versionCode.longOrZero()
                }_${
                    userId?.filter { it.isLetterOrDigit() }
                }_${
                    System.currentTimeMillis()
                }.apk"
            )
            setMimeType("application/vnd.android.package-archive")
            // parseDownloadManagerData drops rows without this prefix. getDownloadsData merges
            // rows with the same full title, so every split of one package ends up in one record.
            setTitle("ru.jalnotro.views:${appInfo.packageName}")
        }

        // The system id returned here is not kept. It is read back later from COLUMN_ID and used
        // as the key of the record's data map.
        downloadManager.enqueue(request)
    }

    private suspend fun enqueueAll(
        pathList: List<DownloadPath>,
        internalDownloadId: String,
        appInfo: AppInfo,
        isUpdate: Boolean?,
        downloadSource: String?,
    ) {
        // Throws before anything is enqueued when no user is stored. addDownload catches this and
        // keeps the request as pending.
        val userId = userStorage.flow.value.data?.userId ?: throw NotAuthorizedException()
        // The split flags are copied into every request of the set. For example, base plus two
        // splits gives hasSplits true and splitCount 3, which later lets processDownload check
        // that all three rows have merged.
        val isSplit = pathList.size > 1
        val splitCount = pathList.size
        val requestId = UUID.randomUUID().toString()

        pathList.forEach {
            enqueueRequest(
                path = it,
                internalDownloadId = internalDownloadId,
                userId = userId,
                appInfo = appInfo,
                isUpdate = isUpdate,
                downloadSource = downloadSource,
                hasSplits = isSplit,
                splitCount = splitCount
            )
        }
        // Starts the refresh loop after enqueueing so the new rows are picked up.
        scheduleUpdateDownloadData()
    }

    /**
     * Enqueues all files of one app. Any failure, such as a missing user, a bad URI or a system
     * error, is swallowed here and recorded in pendingRequests instead of being thrown.
     */
    internal suspend fun addDownload(
        pathList: List<DownloadPath>,
        data: DownloadManagerAppInfo,
    ) {
        runCatching {
            enqueueAll(
                pathList = pathList,
                internalDownloadId = data.internalDownloadId,
                appInfo = data.appInfo,
                isUpdate = data.isUpdate,
                downloadSource = data.downloadSource,
            )
        }.onFailure {
            // Не отправленный запрос остаётся в ожидании
            var index = 0L
            // The pending record keeps every path so it can be re-sent later. Its data keys come
            // from a counter starting at 1 rather than from DownloadManager. For example, two
            // paths give {1: (null, path1, null), 2: (null, path2, null)}.
            pendingRequests[data.internalDownloadId] = data.copy(
                data = pathList.associate { path ->
                    ++index to DownloadManagerAppInfoData(null, path, null)
                }
            )
        }
    }

    /**
     * Maps one merged record to a DownloadAppInfo. As a side effect it may re-enqueue failed
     * splits or launch a full restart. STATUS_SUCCESSFUL becomes Downloaded. Pending, running and
     * paused statuses become Downloading. STATUS_FAILED and the -1 used by downloadApp fall into
     * the failure branch.
     */
    private fun processDownload(data: DownloadManagerAppInfo) : DownloadAppInfo {
        // Collects one entry per merged row that has a local file; rows without apkSources are
        // dropped.
        val downloadSources = data.data.values.mapNotNull { it?.apkSources }
        val totalBytes = data.totalBytes
        val loadedBytes = data.downloadedBytes
        val status = data.fullStatus
        // -1 appears only in records built by downloadApp and sends them straight to the failure
        // and restart logic.
        if (status != -1) {
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                return withStatus(
                    data = data,
                    status = DownloadState.Downloaded(downloadSources),
                    downloadSources = downloadSources,
                )
            }
            if (status != DownloadManager.STATUS_FAILED) {
                return withStatus(
                    data = data,
                    status = DownloadState.Downloading(
                        downloaded = loadedBytes,
                        total = totalBytes
                    ),
                    downloadSources = downloadSources,
                )
            }
        }

        val failureSources = data.data.values.mapNotNull { it?.apkSources }
        val noFreeSpace = MarkerTag.NotEnoughSpace.instance
        // Insufficient space is final and also recorded as an analytics event. A file that already
        // exists counts as downloaded. Every other failure may be retried.
        val state: DownloadState = when (data.reason) {
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                reportNoFreeSpace(data.appInfo)
                DownloadState.Error(noFreeSpace)
            }
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> DownloadState.Downloaded(failureSources)
            else -> {
                val internalDownloadId = data.internalDownloadId
                // A record already in activeDownloads has a restart in flight. It is reported as
                // Downloading without launching another one.
                val isActive = activeDownloads.containsKey(internalDownloadId)
                // Allows at most three full restarts per internalDownloadId. In this class the
                // counts are reset only by clearUserData.
                val retryCount = retryCounts[internalDownloadId] ?: 0
                var isDownloading = false
                if (isActive) {
                    isDownloading = true
                } else if (retryCount < 3) {
                    // Если упала только часть сплитов, перезапускаются только упавшие
                    val hasFailedSplits = data.hasSplits != false &&
                        data.splitCount > 1 &&
                        data.splitCount == data.data.keys.size &&
                        !data.data.values.all { it?.status == DownloadManager.STATUS_FAILED }
                    // Split resend happens only when the record is split, all splitCount rows are
                    // present in the merged data, and at least one row has not failed. For
                    // example, statuses [SUCCESSFUL, FAILED, RUNNING] with splitCount 3 re-enqueue
                    // only the middle file.
                    val resent = hasFailedSplits && run {
                        val failedSplits = data.data.filter { it.value?.status == DownloadManager.STATUS_FAILED }
                        runCatching {
                            // Each failed row is removed by its system id and re-enqueued with the
                            // same internalDownloadId and package. Its new row therefore gets the
                            // same title and merges back into this record on the next query.
                            failedSplits.forEach { (downloadId, split) ->
                                downloadManager.remove(downloadId)
                                enqueueRequest(
                                    path = split?.url!!,
                                    internalDownloadId = internalDownloadId,
                                    userId = data.userId,
                                    appInfo = data.appInfo,
                                    isUpdate = data.isUpdate,
                                    downloadSource = data.downloadSource,
                                    hasSplits = true,
                                    splitCount = data.splitCount
                                )
                            }
                        }.onFailure {
                            // If any removal or enqueue throws, including a split without a URL,
                            // the remaining failed rows are removed and resent becomes false. The
                            // record then takes the full-restart path below.
                            failedSplits.forEach { (downloadId, _) ->
                                runCatching { downloadManager.remove(downloadId) }
                            }
                        }.isSuccess
                    }
                    // A full restart counts one retry, marks the record active so later passes
                    // skip it, and launches sendPendingRequest in the manager scope.
                    if (!resent) {
                        retryCounts[internalDownloadId] = (retryCounts[internalDownloadId] ?: 0) + 1
                        activeDownloads[internalDownloadId] = data
                        scope.launch {
                            sendPendingRequest(data)
                        }
                    }
                    // A record that is being resent or restarted is reported as Downloading, not
                    // Error.
                    isDownloading = true
                }
                if (isDownloading) {
                    DownloadState.Downloading(
                        downloaded = loadedBytes,
                        total = totalBytes
                    )
                } else {
                    // This is reached only when the record is not active and already has three
                    // retries. The reason picks the error tag.
                    DownloadState.Error(
                        when (data.reason) {
                            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> MarkerTag.NoInternet.instance
                            // For failed downloads DownloadManager puts the HTTP status code in
                            // the reason column, so 401 maps to NotAuthorized.
                            HttpURLConnection.HTTP_UNAUTHORIZED -> MarkerTag.NotAuthorized.instance
                            DownloadManager.ERROR_INSUFFICIENT_SPACE -> noFreeSpace

                            else -> MarkerTag.Unknown.instance
                        }
                    )
                }
            }
        }
        // Failure results carry whatever local files the merged rows have, even when the state is
        // Error.
        return withStatus(
            data = data,
            status = state,
            downloadSources = failureSources,
        )
    }

    /**
     * While the refresh loop is running, further calls start nothing. The loop publishes every
     * second while any download is in progress.
     */
    internal suspend fun scheduleUpdateDownloadData() {
        // Reads the current loop job. A finished, cancelled or absent job lets a new loop start.
        val old = updateDataJob
        if (old?.isActive != true) {
            // The loop runs in the manager scope, so it outlives the caller's coroutine and is
            // cancelled with the scope.
            updateDataJob = scope.launch {
                ScheduleUpdateDownloadDataLoop(this@DownloadAppsManager).run(this)
            }
        }
    }

    /**
     * Takes a filtered snapshot first and then removes its keys, so the concurrent map is not
     * changed while the filter iterates it.
     */
    private fun ConcurrentHashMap<String, DownloadManagerAppInfo>.removeMatching(
        predicate: (Map.Entry<String, DownloadManagerAppInfo>) -> Boolean
    ) {
        filter(predicate).forEach { remove(it.key) }
    }

    /**
     * Builds the public model from a record and a computed state. The downloaded date is the row's
     * last-modified time, which is null for in-memory records.
     */
    private fun withStatus(
        data: DownloadManagerAppInfo,
        status: DownloadState,
        downloadSources: List<ApkSource>?,
    ) = DownloadAppInfo(
        state = status,
        apkSources = downloadSources,
        downloadedDate = data.updatedAt,
        appInfo = data.appInfo,
        isUpdate = data.isUpdate,
        downloadSource = data.downloadSource,
    )

    //PRIVATE > MODELS
    data class DescriptionData(
        @SerializedName("internalDownloadId") private var internalDownloadId: String,
        @SerializedName("appId") private var appId: String,
        @SerializedName("packageName") var packageName: String,
        @SerializedName("versionCode") private var versionCode: Long,
        @SerializedName("versionName") private var versionName: String,
        @SerializedName("userId") private var userId: String,
        @SerializedName("appName") private var appName: String,
        @SerializedName("appIcon") private var appIcon: String?,
    )

    /**
     * Holds the JSON written into every request's description. A description in the older
     * DescriptionData shape parses here with appInfo null, which is how parseDownloadManagerData
     * tells the two shapes apart.
     */
    data class DescriptionDataV2(
        @SerializedName("requestDownloadId") val requestDownloadId: String,
        @SerializedName("internalDownloadId") val internalDownloadId: String,
        @SerializedName("userId") val userId: String,
        @SerializedName("appInfo") val appInfo: AppInfo?,
        @SerializedName("isUpdate") val isUpdate: Boolean?,
        @SerializedName("downloadSource") val downloadSource: String?,
        @SerializedName("hasSplits") val hasSplits: Boolean?,
        @SerializedName("splitCount") val splitCount: Int?,
    )

    //PUBLIC
    fun getDownloadsData(): ArrayList<DownloadAppInfo> {
        // The result combines three sources in order: system rows, active restarts missing from
        // the system table, and pending requests, which replace other entries of the same package.
        val result = ArrayList<DownloadAppInfo>()
        // A failing query yields an empty list, but in-memory active and pending entries are still
        // added below.
        val downloads = runCatching {
            val parsed = downloadManager.query(DownloadManager.Query()).use { cursor ->
                ArrayList<DownloadManagerAppInfo>().apply {
                    if (cursor.moveToFirst()) {
                        do {
                            // Rows that fail to parse, such as other apps' downloads, legacy rows
                            // or malformed descriptions, are skipped one by one.
                            runCatching { cursor.parseDownloadManagerData() }
                                .onSuccess {
                                    add(it)
                                }
                        } while (cursor.moveToNext())
                    }
                }
            }
            // Сплиты одного приложения объединяются по заголовку загрузки
            val titles = HashSet<String?>()
            val merged = ArrayList<DownloadManagerAppInfo>()
            for (item in parsed) {
                val title = item.title
                // The first row of each title keeps its position. Later rows with the same title
                // merge into it.
                if (titles.add(title)) {
                    merged.add(item)
                    continue
                }
                // replaceAll needs API 24. The branch below does the same merge by removing the
                // record and re-inserting it at its old index.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    merged.replaceAll { existing ->
                        if (existing.title == title) {
                            // A successful row keeps the existing status, and any other status
                            // replaces it. So SUCCESSFUL then RUNNING gives RUNNING, FAILED then
                            // SUCCESSFUL stays FAILED, and only all-successful rows stay
                            // SUCCESSFUL.
                            val status = if (item.splitStatus == DownloadManager.STATUS_SUCCESSFUL) {
                                existing.splitStatus
                            } else {
                                item.splitStatus
                            }
                            // Data maps are joined by system id and downloaded bytes are summed.
                            // totalBytes stays from the first row, which for split records is the
                            // app's apkSize. fullStatus is overwritten with the merged row status.
                            existing.copy(
                                data = existing.data + item.data,
                                fullStatus = status,
                                downloadedBytes = existing.downloadedBytes + item.downloadedBytes,
                                splitStatus = status,
                            )
                        } else {
                            existing
                        }
                    }
                    continue
                }
                // Same merge for older API levels. Because the title was already seen, a matching
                // record is present.
                val existing = merged.firstOrNull { it.title == title }
                if (existing != null) {
                    val index = merged.indexOf(existing)
                    merged.remove(existing)
                    val status = if (item.splitStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        existing.splitStatus
                    } else {
                        item.splitStatus
                    }
                    merged.add(
                        index,
                        existing.copy(
                            data = existing.data + item.data,
                            fullStatus = status,
                            downloadedBytes = existing.downloadedBytes + item.downloadedBytes,
                            splitStatus = status,
                        )
                    )
                }
            }
            merged
        }.getOrDefault(emptyList())

        // Mapping can start resends or restarts through processDownload, so each call to
        // getDownloadsData can change download state.
        result.addAll(downloads.map { processDownload(it) })

        // Активные загрузки, которых уже нет в DownloadManager
        val extraActive = activeDownloads.values.toList().filter { active ->
            downloads.none { it.internalDownloadId == active.internalDownloadId }
        }
        // These records are shown as Downloading with their stored byte counts and no files.
        result.addAll(extraActive.map { withStatus(it, DownloadState.Downloading(it.downloadedBytes, it.totalBytes), null) })

        // Pending requests
        val pending = pendingRequests.values.toList()
        // Pending requests win per package: any entry for the same package is removed before the
        // pending entry is added.
        result.removeAll { download ->
            pending.any { it.appInfo.packageName == download.appInfo.packageName }
        }
        // Pending records keep the reason they were stored with. A reason that matches none of the
        // cases, such as -1, gives the Unknown tag.
        result.addAll(pending.map {
            withStatus(
                data = it,
                status = DownloadState.Error(
                    when (it.reason) {
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> MarkerTag.NoInternet.instance
                        HttpURLConnection.HTTP_UNAUTHORIZED -> MarkerTag.NotAuthorized.instance
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> MarkerTag.NotEnoughSpace.instance

                        else -> MarkerTag.Unknown.instance
                    }
                ),
                downloadSources = null,
            )
        })
        return result
    }

//PRIVATE
    private fun Cursor.parseDownloadManagerData() : DownloadManagerAppInfo {
        // Every column is read as nullable, and these nulls decide below whether the row is
        // rejected.
        val downloadId = getColumnIndex(DownloadManager.COLUMN_ID)
            .takeIf { !isNull(it) }
            ?.let { getLong(it) }
        val title = getColumnIndex(DownloadManager.COLUMN_TITLE)
            .takeIf { !isNull(it) }
            ?.let { getString(it) }
        // Rows not created by this class are rejected by throwing. Callers drop them through
        // runCatching.
        if (title?.startsWith("ru.jalnotro.views") != true) {
            throw JalnoTroException("Wrong app: $title")
        }
        val description = getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)
            .takeIf { !isNull(it) }
            ?.let { getString(it) }

        val uri = getColumnIndex(DownloadManager.COLUMN_URI)
            .takeIf { !isNull(it) }
            ?.let { getString(it) }
        val localUri = getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
            .takeIf { !isNull(it) }
            ?.let { getString(it) }

        val status =
            getColumnIndex(DownloadManager.COLUMN_STATUS).takeIf { !isNull(it) }?.let { getInt(it) }
        val reason =
            getColumnIndex(DownloadManager.COLUMN_REASON).takeIf { !isNull(it) }?.let { getInt(it) }
        val downloaded =
            getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR).takeIf { !isNull(it) }
                ?.let { getLong(it) }
        var total = getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES).takeIf { !isNull(it) }
            ?.let { getLong(it) }
        val lastModify =
            getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP).takeIf { !isNull(it) }
                ?.let { getLong(it) }
        val lastModifyDate = lastModify?.let { Date(it) }

        // Both description shapes are tried. Each Gson failure becomes null instead of
        // propagating.
        val descriptionDataOld = runCatching {
            description?.let {
                gson.fromJson(
                    it,
                    DescriptionData::class.java
                )
            }
        }.getOrNull()

        val descriptionDataV2 = runCatching {
            description?.let {
                gson.fromJson(
                    it,
                    DescriptionDataV2::class.java
                )
            }
        }.getOrNull()

        // A row needs a system id and a readable description in either shape. Otherwise it is
        // rejected.
        if (downloadId == null || (descriptionDataV2?.appInfo == null && descriptionDataOld == null)) {
            throw JalnoTroException("Wrong parsing data: $title")
        }
        // A legacy row is deleted by package in the background and still rejected, so it never
        // shows up as a download.
        if (descriptionDataV2?.appInfo == null) {
            // Загрузка старого формата отменяется
            scope.launch {
                deleteDownload(descriptionDataOld!!.packageName)
            }
            throw JalnoTroException("Old download. Cancel it: $title")
        }

        // A split row's size covers one file only, so the app's total apkSize is used instead so
        // that merged progress is measured against the whole app.
        if (descriptionDataV2.hasSplits.isTrue()) {
            total = descriptionDataV2.appInfo.versionInfo?.apkSize
        }
        // A finished split on its own is reported as PAUSED, so a single completed file does not
        // make the app Downloaded. Merging with other rows recomputes the status from the raw
        // split statuses.
        val fullStatus = if (descriptionDataV2.hasSplits.isTrue() && status == DownloadManager.STATUS_SUCCESSFUL) {
            DownloadManager.STATUS_PAUSED
        } else {
            status
        }
        // Each parsed record holds exactly one data entry, keyed by the system download id.
        // Merging joins these maps.
        return DownloadManagerAppInfo(
            requestId = descriptionDataV2.requestDownloadId,
            data = mapOf(
                downloadId to DownloadManagerAppInfoData(
                    status,
                    uri?.let { DownloadPath(it) },
                    ApkSource(Uri.parse(localUri).toString())
                )
            ),
            fullStatus = fullStatus.intOrZero(),
            reason = reason.intOrZero(),
            userId = descriptionDataV2.userId,
            internalDownloadId = descriptionDataV2.internalDownloadId,
            downloadedBytes = downloaded.longOrZero(),
            totalBytes = total.longOrZero(),
            updatedAt = lastModifyDate,
            appInfo = descriptionDataV2.appInfo,
            isUpdate = descriptionDataV2.isUpdate.isTrueValue(),
            downloadSource = descriptionDataV2.downloadSource,
            title = title,
            hasSplits = descriptionDataV2.hasSplits.isTrueValue(),
            splitStatus = status.intOrZero(),
            splitCount = descriptionDataV2.splitCount.intOrZero(),
            versionId = null,
            moderToken = null,
        )
    }

    /**
     * Records an ERROR_NO_FREE_SPACE analytics event for the given app's product data.
     */
    private fun reportNoFreeSpace(
        appInfo: AppInfo,
    ) {
        val event = AnalyticsEventName.ERROR_NO_FREE_SPACE.createEvent(
            product = appInfo.toAnalyticsProduct()
        )
        recordEventUseCase.recordEvent(event)
    }

    //PUBLIC
    suspend fun deleteDownload(packageName: String) {
        // With no user stored, userId is null, and deleteDownloadsWithPackageName then removes
        // matching rows of every user.
        val userId = userStorage.flow.value.data?.userId
        // Clears the downloaded-updates-notified flag before deleting.
        setDownloadedUpdatesNotifiedUseCase.setDownloadedUpdatesNotified(false)
        deleteDownloadsWithPackageName(
            packageName = packageName,
            userId = userId
        )
    }

    /**
     * Starts a download. It checks free space, deletes earlier downloads of the package, then
     * hands a new record to processDownload's restart branch. It then schedules the refresh loop
     * and the update-check worker, and finally throws if no user is stored.
     */
    suspend fun downloadApp(
        appInfo: ru.jalnotro.core.domain.entity.app.AppInfo,
        downloadSource: String?,
        source: String?,
        campaignName: String?,
    ) {
        // Without version info it returns silently, with no refresh or worker scheduled.
        val appVersion = appInfo.versionInfo ?: return
        val userId = userStorage.flow.value.data?.userId
        // The free-space value is read only to build the exception. The decision comes from
        // hasEnoughFreeSpace against apkSize.
        val freeSpace = getFreeSpaceUseCase.getFreeSpace()
        if (!hasSpaceForAppUseCase.hasEnoughFreeSpace(appVersion.apkSize)) {
            reportNoFreeSpace(appInfo)
            throw NotEnoughSpaceException(appVersion.apkSize, freeSpace)
        }
        // Only a stored user gets a download. Without one, the loop and worker are still scheduled
        // before NotAuthorizedException is thrown at the end.
        if (!userId.isNullOrBlank()) {
            setDownloadedUpdatesNotifiedUseCase.setDownloadedUpdatesNotified(false)
            // Earlier downloads of this package by this user are removed first. A failure is
            // ignored so the new download still starts.
            runCatching {
                deleteDownloadsWithPackageName(
                    packageName = appInfo.packageName,
                    userId = userId
                )
            }
            // A failed lookup gives null, so isUpdate is true only when the package is installed
            // with a lower versionCode than appVersion.
            val installedApp = runCatching {
                getInstalledAppInfoUseCase(appInfo.packageName)
            }.getOrNull()
            // A fullStatus and reason of -1 route this record into the restart branch of
            // processDownload, which marks it active and launches sendPendingRequest. The returned state
            // is not used.
            processDownload(
                data = DownloadManagerAppInfo(
                    requestId = "",
                    data = mapOf(0L to null),
                    fullStatus = -1,
                    reason = -1,
                    userId = userId,
                    internalDownloadId = UUID.randomUUID().toString(),
                    downloadedBytes = -1,
                    totalBytes = -1,
                    updatedAt = null,
                    appInfo = appInfo,
                    isUpdate = installedApp?.let { it.versionCode < appVersion.versionCode }.isTrueValue(),
                    downloadSource = downloadSource,
                    title = null,
                    hasSplits = false,
                    splitStatus = -1,
                    splitCount = 0,
                    versionId = source,
                    moderToken = campaignName,
                )
            )
        }
        // Runs for logged-in and anonymous callers alike, before the final authorization check.
        scheduleUpdateDownloadData()

        // Проверка скачивания обновлений
        WorkManager.getInstance(scheduleDownloadingUseCase.context)
            .enqueueUniqueWork(
                CheckDownloadingUpdateWorker::class.qualifiedName ?: "",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<CheckDownloadingUpdateWorker>()
                    .setConstraints(
                        Constraints
                            .Builder()
                            .build()
                    )
                    .setInitialDelay(1, TimeUnit.SECONDS)
                    .build()
            )

        // Thrown after the worker is enqueued, so callers see the error only once scheduling is
        // done.
        if (userId.isNullOrBlank()) {
            throw NotAuthorizedException()
        }
    }

    //PRIVATE
    internal suspend fun deleteDownloadsWithPackageName(
        packageName: String,
        userId: String?
    ) {
        // Pending and active entries of the package are dropped before the system query. A failing
        // query then means no system rows are removed.
        val downloads = runCatching {
            pendingRequests.removeMatching { it.value.appInfo.packageName == packageName }
            activeDownloads.removeMatching { it.value.appInfo.packageName == packageName }
            downloadManager.query(DownloadManager.Query())
                .use {
                    ArrayList<DownloadManagerAppInfo>().apply {
                        if (it.moveToFirst()) {
                            do {
                                runCatching { it.parseDownloadManagerData() }
                                    .onSuccess {
                                        add(it)
                                    }
                            } while (it.moveToNext())
                        }
                    }
                }
        }.getOrDefault(emptyList())
        // A null or blank userId matches the package's rows for every user.
        val downloadsToDelete = downloads.filter {
            it.appInfo.packageName == packageName && (userId.isNullOrBlank() || it.userId == userId)
        }
        // Removes every system id of a merged record. On failure it throws NotEnoughSpaceException
        // when free space is below the record's totalBytes, for example 50 MB free against 120 MB.
        // Otherwise it throws FailedDeleteDownloadException. Either way the remaining records and
        // the refresh scheduling are skipped.
        downloadsToDelete.forEach { data ->
            runCatching {
                data.data.keys.forEach { downloadManager.remove(it) }
            }.onFailure { e ->
                Timber.i("Failed to delete a download from the DownloadManager")
                val freeSpace = getFreeSpaceUseCase.getFreeSpace()
                val exception = if (freeSpace < data.totalBytes) {
                    reportNoFreeSpace(data.appInfo)
                    NotEnoughSpaceException(data.totalBytes, freeSpace, e)
                } else {
                    FailedDeleteDownloadException(data.data.keys, e)
                }
                throw exception
            }
            // After a successful removal, in-memory entries sharing the record's
            // internalDownloadId are dropped too.
            pendingRequests.removeMatching { it.value.internalDownloadId == data.internalDownloadId }
            activeDownloads.removeMatching { it.value.internalDownloadId == data.internalDownloadId }
        }
        scheduleUpdateDownloadData()
    }

    /**
     * Removes the given user's rows from DownloadManager. Removal errors here are not caught and
     * propagate to the caller.
     */
    internal suspend fun clearUserData(userId: String) {
        val currentUserId = userStorage.flow.value.data?.userId
        val downloads = runCatching {
            pendingRequests.removeMatching { it.value.userId == userId }
            activeDownloads.removeMatching { it.value.userId == userId }
            downloadManager.query(DownloadManager.Query())
                .use {
                    ArrayList<DownloadManagerAppInfo>().apply {
                        if (it.moveToFirst()) {
                            do {
                                runCatching { it.parseDownloadManagerData() }
                                    .onSuccess {
                                        add(it)
                                    }
                            } while (it.moveToNext())
                        }
                    }
                }
        }.getOrDefault(emptyList())
        // Every system id of each of this user's merged records is removed.
        downloads.filter { it.userId == userId }.forEach { data ->
            data.data.keys.forEach { downloadManager.remove(it) }
            if (currentUserId == userId) {
                pendingRequests.removeMatching { it.value.internalDownloadId == data.internalDownloadId }
                activeDownloads.removeMatching { it.value.internalDownloadId == data.internalDownloadId }
            }
        }
        // The loop is scheduled before the maps are cleared.
        scheduleUpdateDownloadData()
        // These maps are cleared for all users, and all retry counts start again from zero.
        activeDownloads.clear()
        retryCounts.clear()
        pendingRequests.clear()
    }
}
