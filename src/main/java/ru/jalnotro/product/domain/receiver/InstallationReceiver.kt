/*
 * Handles the results that the platform package installer reports for install sessions, choosing a
 * path by the status extra. Each broadcast carries the app being installed and optional lists of
 * further apps as JSON, which Gson turns into AppSource objects. On success it confirms the
 * installs, clears the app's notification and queues the next batch. When user action is needed it
 * launches the system confirmation screen and, on the next activity resume, abandons stalled
 * sessions. On any other status it abandons the session, logs the error and still moves on to the
 * next batch.
 */
package ru.jalnotro.product.domain.receiver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Parcelable

import app.analytics.defaults.ErrorLogger
import app.callbacks.ActivityCallbacks
import app.update2.NotificationCanceller

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import productusecase.ConfirmInstallAppUseCase
import installapps.InstallAppsUseCase

import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.entity.AppSource

class InstallationReceiver : InstallationReceiverBase() {
    @Inject
    lateinit var installAppsUseCase: InstallAppsUseCase

    @Inject
    lateinit var recordInstallErrorEventUseCase: ErrorLogger

    @Inject
    lateinit var confirmInstallAppUseCase: ConfirmInstallAppUseCase

    @Inject
    lateinit var gson: Gson

    /**
     * Every coroutine here runs on this dispatcher in a new scope that is not kept, so the work is
     * not tied to a receiver instance.
     */
    @Inject
    lateinit var dispatcherDefault: CoroutineDispatcher

    @Inject
    lateinit var deleteNotificationUseCase: NotificationCanceller

    /**
     * Reads the pending-apps JSON and hands those apps to installAppsUseCase in a background
     * coroutine. A missing extra or an empty list yields null, and then nothing is installed.
     */
    fun tryShowNextApprovalDialog(intent: Intent) {
        val scope = CoroutineScope(dispatcherDefault)

        scope.launch {
            val nextAppsJson =
                intent.extras?.getString("android.intent.action_STORE_INSTALLATION_NEXT_APPS_EXTRAS")
            val appsToUpdate: Array<AppSource>? =
                gson.fromJson<List<AppSource>>(
                    nextAppsJson,
                    object : TypeToken<List<AppSource>>() {}.type
                )?.takeIf { it.isNotEmpty() }?.toTypedArray()

            if (appsToUpdate == null) return@launch

            installAppsUseCase.installApps(appsToUpdate)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Broadcasts with any other action are ignored after the base receiver has seen them.
        if (intent.action != "android.intent.action_BAZAR_STORE_INSTALLATION_ACTION") return

        // Pre-approval results exist only from Android 14, so on earlier versions every broadcast
        // counts as a normal session.
        val isPreapproval = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getBooleanExtra(PackageInstaller.EXTRA_PRE_APPROVAL, false)
        } else {
            false
        }

        val appSource: AppSource? =
            gson.fromJson(
                intent.extras?.getString("android.intent.action_STORE_INSTALLATION_CURRENT_APP"),
                AppSource::class.java
            )
        // A missing status extra is treated as pending user action, so such a broadcast goes down
        // the confirmation path.
        val status =
            intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)

        when (status) {
            PackageInstaller.STATUS_SUCCESS -> {
                val scope = CoroutineScope(dispatcherDefault)

                scope.launch {
                    // The current app is confirmed with its self-update flag. When the extra is
                    // missing, confirmation is skipped but the steps below still run.
                    appSource?.let {
                        confirmInstallAppUseCase.confirmInstall(
                            id = it.appId,
                            packageName = it.packageName,
                            slug = it.slug,
                            isPackageInstaller = true,
                            isSuccess = true,
                            isSelfUpdate = it.isSelfUpdate
                        )
                    }

                    // Dismiss the notification posted for this package
                    val notificationCanceller = deleteNotificationUseCase as NotificationContextProvider
                    // The notification is looked up with the package name as its tag and id 2.
                    // With no current app, the tag is null.
                    NotificationManagerCompat.from(notificationCanceller.context)
                        .cancel(appSource?.packageName, 2)

                    val appsToUpdateJson =
                        intent.extras?.getString("android.intent.action_STORE_INSTALLATION_UPDATE_APPS")
                    // Apps in the update list are confirmed the same way but without the
                    // self-update flag. A missing list becomes empty, so the loop does nothing.
                    val appsToUpdate: List<AppSource> =
                        gson.fromJson(
                            appsToUpdateJson,
                            object : TypeToken<List<AppSource>>() {}.type
                        ) ?: listOf()

                    appsToUpdate.forEach {
                        confirmInstallAppUseCase.confirmInstall(
                            id = it.appId,
                            packageName = it.packageName,
                            slug = it.slug,
                            isPackageInstaller = true,
                            isSuccess = true,
                        )
                    }
                }

                // This starts its own coroutine and does not wait for the confirmations above, so
                // the two run concurrently.
                tryShowNextApprovalDialog(intent)
            }

            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // Pre-approval requests open no screen here.
                if (isPreapproval) return

                // Any failure while finding, checking or launching the confirmation screen is
                // caught here and then logged below together with the status code.
                val result = runCatching {
                    val permissionIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentExtrasHelper.getNestedIntent(intent)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT) as? Intent
                    }

                    val nextIntent =
                        permissionIntent ?: throw IllegalStateException("No extra intent found")

                    // The nested intent must resolve to an activity that belongs to a system app.
                    // Otherwise it is rejected before launch.
                    val target = nextIntent.resolveActivity(context.packageManager)
                        ?: throw IllegalStateException("No activity found for extra intent")
                    val targetInfo = context.packageManager.getApplicationInfo(target.packageName, 0)
                    if (targetInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                        throw IllegalStateException("Extra intent does not target a system activity")
                    }
                    // Pinning the resolved component keeps the launch on the same activity that
                    // was checked.
                    nextIntent.component = target
                    // This clears only the four URI-grant bits and keeps the rest. For example,
                    // READ grant plus CLEAR_TOP leaves just CLEAR_TOP.
                    nextIntent.flags = nextIntent.flags and (
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        ).inv()

                    // NEW_TASK is required because a receiver's context is not an activity.
                    context.startActivity(nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }

                result.exceptionOrNull()?.let {
                    recordInstallErrorEventUseCase.logError(
                        null,
                        "$status ${it.message}"
                    )
                }

                // After a successful launch, a callback is registered so that the session state is
                // checked when the user returns to any activity.
                if (result.isSuccess) {
                    val app = context.applicationContext as? Application ?: return
                    val packageName = appSource?.packageName ?: return

                    val callback = ActivityCallbacks(
                        onResumed@{ activity: Activity, callback: Application.ActivityLifecycleCallbacks ->
                            val next = activity.applicationContext as? Application

                            // The callback removes itself on its first resume, so the check runs
                            // only once per launch.
                            next?.unregisterActivityLifecycleCallbacks(callback)

                            // When no session matches, progress falls back to 0.8, which is not
                            // above the threshold, so the code goes on to the abandon step. A
                            // session at 0.85 returns early.
                            val progress = context.packageManager.packageInstaller.mySessions
                                .firstOrNull { it.appPackageName == packageName }?.progress ?: 0.8F

                            // A session that got past 80% is left alone; otherwise inactive ones are abandoned
                            if (progress > 0.8F) return@onResumed

                            val packageInstaller = context.packageManager.packageInstaller
                            // Only inactive sessions for this package are abandoned; active ones
                            // are kept.
                            packageInstaller.mySessions.filter {
                                it.appPackageName == packageName && !it.isActive
                            }.forEach { sessionInfo ->
                                packageInstaller.openSession(sessionInfo.sessionId).abandon()
                            }
                        },
                        null
                    )

                    app.registerActivityLifecycleCallbacks(callback)
                }
            }

            else -> {
                // Session id 0 is the default for a missing extra, so only positive ids are looked
                // up and abandoned. Errors from either call are ignored.
                val sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, 0)
                if (sessionId > 0) {
                    runCatching {
                        val sessionInfo =
                            context.packageManager.packageInstaller.getSessionInfo(sessionId)
                        if (sessionInfo != null) {
                            context.packageManager.packageInstaller.abandonSession(sessionId)
                        }
                    }
                }

                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                val currentAppSource: AppSource? =
                    gson.fromJson(
                        intent.extras?.getString("android.intent.action_STORE_INSTALLATION_CURRENT_APP"),
                        AppSource::class.java
                    )

                // The status code and the platform's message are logged against the current app.
                recordInstallErrorEventUseCase.logError(
                    currentAppSource,
                    "onReceive $status $message"
                )

                // Even after a failure, the remaining apps are still queued for installation.
                tryShowNextApprovalDialog(intent)
            }
        }
    }
}
