/*
 * Installs store apps through the platform PackageInstaller and publishes which packages are being
 * installed. installApps clears old sessions for the requested packages and then sorts the apps
 * into three paths: apps with an active pre-approval, apps this store owns for updates (sent as
 * one multi-package session), and the rest. Only the first of the rest is committed here. The
 * others go to InstallationReceiver as JSON extras on the commit broadcast. A registered session
 * callback keeps sessionPackages and installQueue in step with the system's sessions, and
 * installApp reads installQueue to turn away packages that are already being installed.
 */
package ru.jalnotro.product.domain.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.PackageInstaller.Session
import android.content.pm.PackageInstaller.SessionParams
import android.net.Uri
import android.os.Build
import app.callbacks.PackageSessionCallback
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import app.action.createEvent
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import packageinstaller.PackageInstallerSetting
import ru.jalnotro.analytics.domain.usecase.ErrorEventUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.product.domain.receiver.InstallationReceiver
import ru.jalnotro.product.domain.usecase.FallbackInstallingAnalyticsUseCase
import app.analytics.defaults.AppSourceTracker
import app.analytics.defaults.ErrorLogger
import app.analytics.defaults.SaveInstallSourceUseCase
import app.util.isTrueValue

/**
 * Each public entry point is a suspend function, but the session callback updates sessionPackages
 * through a plain HashMap with no locking.
 */
class InstallAppsManagerPackageInstaller(
    private val context: Context,
    private val saveInstallSourceUseCase: SaveInstallSourceUseCase,
    private val recordInstallErrorEventUseCase: ErrorLogger,
    private val startInstallEventUseCase: AppSourceTracker,
    private val applicationScope: CoroutineScope,
    private val recordInstallFailedByTimeoutEventUseCase: ErrorEventUseCase,
    private val installAppsByDefaultUseCase: FallbackInstallingAnalyticsUseCase,
    private val gson: Gson
) {

    /**
     * Holds the names of the packages being written or committed right now. A successful or failed
     * commit in showApprovalDialog clears the whole list, not just the entry for the committed
     * app.
     */
    private val _mutableInstallingPackages =
        MutableStateFlow<List<String>>(emptyList())
    val installingPackages: StateFlow<List<String>> = _mutableInstallingPackages.asStateFlow()

    /**
     * Holds one pair per tracked session: the package name, and whether a progress event has
     * arrived for that session yet.
     */
    private val _mutableInstallQueue = MutableStateFlow<List<Pair<String, Boolean>>>(emptyList())
    val installQueue: StateFlow<List<Pair<String, Boolean>>> = _mutableInstallQueue.asStateFlow()

    /**
     * Maps a session id to its package pairs. The callbacks rebuild installQueue by flattening all
     * values, so the queue always reflects this map after each event.
     */
    private val sessionPackages = HashMap<Int, List<Pair<String, Boolean>>>()

    /**
     * Gives each commit broadcast a new request code: 1 for the first commit, 2 for the next, and
     * so on.
     */
    private val commitRequestCode = AtomicInteger()

    /**
     * The installer is looked up from the package manager on every access instead of being cached.
     */
    private val packageInstaller: PackageInstaller
        get() = context.packageManager.packageInstaller

    init {
        // If registering the callback throws, the failure is swallowed. installQueue then stays
        // empty, and installApp never turns a package away as already in progress.
        runCatching {
            val installer = packageInstaller
            // Session events keep the per-session packages and the install queue in sync
            val onSessionActiveChanged: (Int, Boolean) -> Unit = { sessionId, active ->
                val packageName = packageInstaller.getSessionInfo(sessionId)?.appPackageName
                if (active && packageName != null) {
                    // An active session always restarts with its progress flag set to false, even
                    // if a progress event already arrived for it. Sessions with no package name
                    // are not tracked.
                    sessionPackages[sessionId] = listOf(packageName to false)
                    _mutableInstallQueue.value = sessionPackages.values.flatten()
                }
            }
            val onSessionFinished: (Int, Boolean) -> Unit = { sessionId, _ ->
                if (sessionPackages.remove(sessionId) != null) {
                    _mutableInstallQueue.value = sessionPackages.values.flatten()
                }
            }
            // The first progress event marks every pair of the session as true, for example
            // ("a.b", false) becomes ("a.b", true). Progress events for untracked sessions change
            // nothing.
            val onSessionProgressChanged: (Int, Float) -> Unit = { sessionId, _ ->
                sessionPackages[sessionId]?.let { packages ->
                    sessionPackages[sessionId] = packages.map { it.first to true }
                    _mutableInstallQueue.value = sessionPackages.values.flatten()
                }
            }
            // Republishes the current map without changing it.
            val onBadgingChanged: (Int) -> Unit = {
                _mutableInstallQueue.value = sessionPackages.values.flatten()
            }
            installer.registerSessionCallback(
                PackageSessionCallback(
                    null,
                    null,
                    onBadgingChanged,
                    onSessionProgressChanged,
                    onSessionFinished,
                    { sessionId: Int, active: Boolean, _: PackageInstaller.SessionCallback ->
                        onSessionActiveChanged(sessionId, active)
                    },
                    null
                )
            )
        }
    }

    /**
     * When the timeout expires and the install has not started, abandons the install and reports
     * the apps for fallback. If errorOnTimeOut is null, the method returns right away without
     * waiting.
     */
    private suspend fun checkInstalling(
        errorOnTimeOut: PackageInstallerSetting?,
        source: AppSource,
        tail: List<AppSource>
    ) {
        // The session is looked up before the delay, so the check after the delay only sees
        // whether this earlier session has since become active.
        val install = packageInstaller.mySessions.firstOrNull {
            it.appPackageName == source.packageName
        }
        val timeoutMillis = errorOnTimeOut ?: return
        delay(timeoutMillis.errorTimeOut.toLong())
        val searchInstallPendingApp = install?.let {
            sessionPackages[it.sessionId]
        }
        // A tracked session id means the active callback fired for it during the delay, so the
        // install is treated as started.
        if (searchInstallPendingApp != null) return

        val isInstalling = packageInstaller.mySessions.any {
            it.appPackageName == source.packageName
        }
        // The package still has one of this app's sessions but it never became active. This is
        // treated as a timeout, and every session for the package is abandoned.
        if (isInstalling) {
            _mutableInstallingPackages.value = emptyList()
            abandonSessionsForPackage(source.packageName)

            // tail is the full restApps list, including the app that was just committed. With
            // restApps [A, B, C], a timeout sends three timeout events and then reports all three
            // apps for fallback.
            tail.forEach {
                val event = AnalyticsEventName.APP_FAILED_INSTALLING_BY_TIMEOUT.createEvent(
                    product = AnalyticsProduct(
                        id = it.appId ?: "",
                        name = it.packageName,
                        slug = it.slug
                    ),
                    frameworks = listOf(AnalyticsFramework.FIREBASE),
                    customOptions = mapOf("packageInstaller" to true)
                )
                recordInstallFailedByTimeoutEventUseCase.recordEventUseCase.recordEvent(event)
            }
            installAppsByDefaultUseCase.recordFallbackInstalling(tail)
        }
    }

    /** Abandons the package's install sessions, which ends its install. */
    fun cancelInstalling(packageName: String) = abandonSessionsForPackage(packageName)

    /**
     * Failures to open or abandon a session are swallowed for each session, so one bad session
     * does not stop the rest from being abandoned.
     */
    private fun abandonSessionsForPackage(packageName: String) {
        packageInstaller.mySessions
            .filter { it.appPackageName == packageName }
            .forEach { sessionInfo ->
                runCatching {
                    val session = packageInstaller.openSession(sessionInfo.sessionId)
                    session.abandon()
                }
            }
    }

    /**
     * Abandons sessions for the requested packages that are not active. It also abandons any own
     * session that has no package name, whatever package list is passed in.
     */
    private fun abandonStaleSessions(packageNames: ArrayList<String>) {
        packageInstaller.mySessions
            .filter {
                val packageName = it.appPackageName ?: return@filter true
                packageNames.contains(packageName) && !it.isActive
            }
            .forEach { sessionInfo -> packageInstaller.openSession(sessionInfo.sessionId).abandon() }
    }

    /**
     * Returns an opened session that already holds the APK files but is not committed yet. The
     * caller must commit it through showApprovalDialog.
     */
    private suspend fun installApp(source: AppSource): Result<Session> {
        var openedSession: Session? = null
        return runCatching {
            val queuePackages = _mutableInstallQueue.value.map { it.first }

            // The early return leaves installApp directly. It skips the onFailure block, so no
            // error is logged and no session is abandoned for this case.
            if (queuePackages.contains(source.packageName)) {
                return Result.failure(
                    JalnoTroException("app in active install process")
                )
            }

            // An active session for the package is reused. Otherwise a new session is created with
            // the shared parameters.
            val session = packageInstaller.mySessions.firstOrNull {
                it.appPackageName == source.packageName && it.isActive
            }

            val sessionId = session?.sessionId ?: packageInstaller.createSession(createSessionParams())
            val packageInstaller = packageInstaller.openSession(sessionId)
            openedSession = packageInstaller

            writeApkSources(packageInstaller, source)
            return@runCatching packageInstaller
        }.onSuccess {
            saveInstallSource(source.packageName, source.installSource)
        }.onFailure { error ->
            if (error is SecurityException) {
                abandonSessionsForPackage(source.packageName)
            } else {
                runCatching { openedSession?.abandon() }
            }
            recordInstallErrorEventUseCase.logError(
                value = source,
                fallbackMessage = "installApp ${error.message}",
                fallbackThrowable = error
            )
            error.printStackTrace()
        }
    }

    /**
     * Steps must run in this order: stale sessions are cleared first so that the pre-approval and
     * ownership checks see only live sessions. Each later step then gets only the apps left over
     * by the one before it.
     */
    suspend fun installApps(
        apps: List<AppSource>,
        errorOnTimeOut: PackageInstallerSetting?
    ) {
        // A failure while abandoning stale sessions is ignored, and installation goes on.
        runCatching {
            val appsNames = arrayListOf<String>().apply {
                addAll(apps.map { it.packageName })
            }
            abandonStaleSessions(appsNames)
        }

        val appsToInstall = apps.toList()
        // Apps with an active pre-approval session are installed first
        val (preApprovedApps, listToInstall) =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Pair(emptyList<AppSource>(), appsToInstall)
            } else {
                appsToInstall.map { app ->
                    val preApprovalSession = packageInstaller.allSessions.firstOrNull {
                        it.appPackageName == app.packageName && it.isPreApprovalRequested
                    }
                    // An app counts as pre-approved only when the matching session also reports
                    // active. A pre-approval session that is not active leaves the app in the
                    // normal path.
                    app.copy(isPreApproved = preApprovalSession?.isActive.isTrueValue())
                }.partition { it.isPreApproved }
            }

        installPreApprovedApps(preApprovedApps)

        // Installs all remaining apps in one multi-package session when switched on
        val installAllAsMultiPackage = false
        if (installAllAsMultiPackage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val allApps = listToInstall.takeIf { it.isNotEmpty() } ?: return
            val application = installMultiPackageApps(allApps)
            if (application.isSuccess) {
                showApprovalDialog(application.getOrThrow(), multiPackageApps = allApps)
            }
            return
        }

        // Apps installed and update-owned by this store go into a multi-package session
        val (multiPackageApps, restApps) =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Pair(emptyList<AppSource>(), listToInstall)
            } else {
                // On API 31 and above, an app goes into the multi-package session only when this
                // store installed it. On API 34 and above, this store must also be its update
                // owner. If the lookup throws, for example because the app is not installed, the
                // app falls back to false.
                listToInstall.map { app ->
                    val isUpdateOwner = runCatching {
                        val installSourceInfo =
                            context.packageManager.getInstallSourceInfo(app.packageName)
                        var isOwner = installSourceInfo.installingPackageName == context.packageName
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            isOwner = isOwner &&
                                installSourceInfo.updateOwnerPackageName == context.packageName
                        }
                        isOwner
                    }.getOrNull()
                    app.copy(isOwnerUpdate = isUpdateOwner ?: false)
                }.partition { it.isOwnerUpdate }
            }

        // Commits the owned apps together with one commit and one broadcast. A failure inside
        // installMultiPackageApps has already logged the error and reported fallbacks.
        multiPackageApps.takeIf { it.isNotEmpty() }?.let {
            val application = installMultiPackageApps(it)
            if (application.isSuccess) {
                showApprovalDialog(application.getOrThrow(), multiPackageApps = it)
            }
        }

        // Only the first remaining app is installed in this call. For example, with restApps [A,
        // B, C], A is committed here and [B, C] travel to InstallationReceiver in the broadcast
        // extras.
        val restAppsQueue = ArrayDeque(restApps)

        val source = restAppsQueue.removeFirstOrNull() ?: return

        startInstallEventUseCase.sendAppStartInstalling(source)

        _mutableInstallingPackages.value = _mutableInstallingPackages.value.toMutableList().apply {
            add(source.packageName)
        }

        // The 300 ms pause comes before the commit. After the commit, the timeout check runs in
        // this same coroutine, so installApps does not return until that check ends.
        installApp(source).onSuccess { session ->
            delay(300)
            showApprovalDialog(session, restAppsQueue, source)

            checkInstalling(
                errorOnTimeOut = errorOnTimeOut,
                source = source,
                tail = restApps
            )
        }.onFailure {
            // Only the failed package is removed from the installing list, and every remaining app
            // is reported for fallback installing.
            val temp = _mutableInstallingPackages.value.filter {
                it != source.packageName
            }
            _mutableInstallingPackages.value = temp

            installAppsByDefaultUseCase.recordFallbackInstalling(restApps)
        }
    }

    /**
     * Builds one parent multi-package session holding one child session per app. A failure for one
     * child drops only that app, and the parent fails only when no child was added.
     */
    private suspend fun installMultiPackageApps(
        apps: List<AppSource>
    ): Result<Session> {
        if (apps.isEmpty()) return Result.failure(JalnoTroException("empty apps"))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return Result.failure(JalnoTroException("not supported android api"))
        }

        // Stays at -1 if creating the parent session throws. Opening it in the failure path then
        // fails inside runCatching, and that failure is swallowed.
        var parentSessionId = -1
        val fallbackApps = mutableListOf<AppSource>()

        return runCatching {

            val sessionParams = createSessionParams()
            sessionParams.setMultiPackage()

            parentSessionId = packageInstaller.createSession(sessionParams)
            val parentSession = packageInstaller.openSession(parentSessionId)

            apps.forEach { appSource ->
                startInstallEventUseCase.sendAppStartInstalling(appSource)
                // Child creation and opening sit outside the inner runCatching. If either throws,
                // the whole parent fails through the outer onFailure.
                val childSessionId = packageInstaller.createSession(createSessionParams())

                val childSession = packageInstaller.openSession(childSessionId)

                runCatching {
                    _mutableInstallingPackages.value =
                        _mutableInstallingPackages.value.toMutableList().apply {
                            add(appSource.packageName)
                        }
                    writeApkSources(childSession, appSource)
                    parentSession.addChildSessionId(childSessionId)
                }.onSuccess {
                    saveInstallSource(
                        packageName = appSource.packageName,
                        installSource = appSource.installSource
                    )
                    // A child is closed after it is written and attached. Only the parent session
                    // is committed later, and it commits the children with it.
                    childSession.close()
                }.onFailure { error ->
                    _mutableInstallingPackages.value = _mutableInstallingPackages.value.filter {
                        it != appSource.packageName
                    }

                    recordInstallErrorEventUseCase.logError(
                        value = appSource,
                        fallbackMessage = "installMultiPackageApps write child session " +
                                error.message,
                        fallbackThrowable = error,
                        needAnalyticsLog = true
                    )

                    error.printStackTrace()
                    runCatching { childSession.abandon() }
                    installAppsByDefaultUseCase.recordFallbackInstalling(listOf(appSource))
                    // Remembers apps already reported for fallback, so the outer failure path does
                    // not report them a second time.
                    fallbackApps.add(appSource)
                }
            }

            val childSessionIds = parentSession.childSessionIds

            // When every child failed, the parent is abandoned instead of being committed empty.
            if (childSessionIds.isEmpty()) {
                throw JalnoTroException("empty childSessionIds cant commit parent session")
            }
            return@runCatching parentSession
        }.onFailure { error ->
            _mutableInstallingPackages.value = _mutableInstallingPackages.value.filter {
                it !in apps.map { it.packageName }
            }

            recordInstallErrorEventUseCase.logError(
                value = null,
                fallbackMessage = "installMultiPackageApps ${error.message}",
                fallbackThrowable = error,
                needAnalyticsLog = true
            )
            error.printStackTrace()
            runCatching {
                val session = packageInstaller.openSession(parentSessionId)
                session.abandon()
            }
            // Only apps not already reported by a child failure are sent to fallback installing.
            installAppsByDefaultUseCase.recordFallbackInstalling(apps.filter { it !in fallbackApps })
        }
    }

    /**
     * Each pre-approved app is installed and committed on its own with its own broadcast. A failed
     * installApp for one app does not stop the others.
     */
    private suspend fun installPreApprovedApps(
        apps: List<AppSource>
    ) {
        if (apps.isEmpty()) return
        apps.forEach { app ->
            startInstallEventUseCase.sendAppStartInstalling(
                source = app,
                isPreApproved = true
            )
            installApp(app).onSuccess { session ->
                showApprovalDialog(session, currentApp = app)
            }
        }
    }

    /**
     * Returns null when the app has no install source. Otherwise it returns the use case's outcome
     * wrapped in a Result, so a failure to save never fails the install.
     */
    private suspend fun saveInstallSource(
        packageName: String,
        installSource: String?
    ): Result<Unit>? {
        val source = installSource ?: return null
        return runCatching {
            saveInstallSourceUseCase(
                packageName = packageName,
                source = source,
            )
        }
    }

    /**
     * Commits the session with a broadcast to InstallationReceiver, which carries the remaining
     * queue, the current app and the multi-package apps as JSON. The commit is what hands the
     * install to the system, which may then ask the user to confirm.
     */
    private suspend fun showApprovalDialog(
        packageInstaller: Session,
        queue: ArrayDeque<AppSource>? = null,
        currentApp: AppSource? = null,
        multiPackageApps: List<AppSource>? = null,
    ) {
        val installationReceiver = Intent(
            context,
            InstallationReceiver::class.java
        )
        installationReceiver.action = "android.intent.action_BAZAR_STORE_INSTALLATION_ACTION"
        if (queue != null) {
            installationReceiver.putExtra(
                "android.intent.action_STORE_INSTALLATION_NEXT_APPS_EXTRAS",
                gson.toJson(arrayListOf<AppSource>().apply { addAll(queue) })
            )
        }

        // With no current app, Gson writes the JSON text "null" here, so the extra is always
        // present.
        installationReceiver.putExtra(
            "android.intent.action_STORE_INSTALLATION_CURRENT_APP",
            gson.toJson(currentApp)
        )

        // Writes the same key again with the same value when a current app is given.
        currentApp?.let {
            installationReceiver.putExtra(
                "android.intent.action_STORE_INSTALLATION_CURRENT_APP",
                gson.toJson(it)
            )
        }

        multiPackageApps?.let {
            installationReceiver.putExtra(
                "android.intent.action_STORE_INSTALLATION_UPDATE_APPS",
                gson.toJson(it)
            )
        }

        // FLAG_MUTABLE lets the installer add its status extras to the broadcast. Each commit
        // gets its own request code, so its PendingIntent keeps the extras of its own call.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            commitRequestCode.incrementAndGet(),
            installationReceiver,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        runCatching {
            val sender: IntentSender = pendingIntent.intentSender
            // close() runs only after commit() returns. If commit throws, the session is abandoned
            // instead.
            packageInstaller.run {
                commit(sender)
                close()
            }
            _mutableInstallingPackages.value = emptyList()
        }.onFailure { error ->
            runCatching { packageInstaller.abandon() }
            // This branch logs only when there is no current app. The branch below logs when there
            // is one, so each failure is logged exactly once.
            if (currentApp == null) {
                recordInstallErrorEventUseCase.logError(
                    value = currentApp,
                    fallbackMessage = "showApprovalDialog ${error.message}",
                    fallbackThrowable = error
                )
            }

            _mutableInstallingPackages.value = emptyList()
            currentApp?.let {
                installAppsByDefaultUseCase.recordFallbackInstalling(listOf(currentApp))
                recordInstallErrorEventUseCase.logError(
                    value = currentApp,
                    fallbackMessage = "showApprovalDialog ${error.message}",
                    fallbackThrowable = error
                )
            }
            // On a failed commit, every app that depended on this broadcast is reported for
            // fallback: the current app, the queued apps and the multi-package apps.
            installAppsByDefaultUseCase.recordFallbackInstalling(queue)
            installAppsByDefaultUseCase.recordFallbackInstalling(multiPackageApps)
        }
    }

    /**
     * Writes each APK of the source into the session under a name built from its index and the
     * package name. For example, the second split of "org.sample" becomes "1org.sample.apk", and
     * the index keeps split names unique within the session.
     */
    private fun writeApkSources(session: Session, source: AppSource) {
        source.apkSources.forEachIndexed { index, apkSource ->
            val contentResolver = context.contentResolver
            // A URI whose stream opens as null is skipped with no error, so the session can end up
            // missing that split.
            contentResolver.openInputStream(
                Uri.parse(apkSource.localPath)
            )?.use { inputStream ->
                val contentLength =
                    DocumentFile.fromSingleUri(context, Uri.parse(apkSource.localPath))!!.length()
                // The declared size comes from DocumentFile, and writing starts at offset 0. The
                // !! throws if the URI cannot be wrapped, and that exception reaches the caller's
                // failure path.
                val out = session.openWrite(
                    "${index}${source.packageName}.apk",
                    0,
                    contentLength
                )
                out.use {
                    inputStream.copyTo(it)
                    // fsync forces the written bytes to storage before the stream closes and the
                    // session is committed.
                    session.fsync(it)
                }
            }
        }
    }

    companion object {
        private const val MODE_FULL_INSTALL = SessionParams.MODE_FULL_INSTALL

        /**
         * Every session, whether single, parent or child, gets the same parameters, added by API
         * level. Update ownership is applied on API 34 and above, the user-action setting on API
         * 31 and above, and the user install reason on API 26 and above.
         */
        @JvmStatic
        private fun createSessionParams(): SessionParams =
            SessionParams(MODE_FULL_INSTALL).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    SessionParamsOwnershipSetter.applyUpdateOwnership(this)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    SessionParamsUserActionSetter.applyUserActionNotRequired(this)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setInstallReason(PackageManager.INSTALL_REASON_USER)
                }
            }
    }
}
