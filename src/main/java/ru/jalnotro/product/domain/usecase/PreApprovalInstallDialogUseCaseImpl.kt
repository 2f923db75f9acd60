/*
 * Asks the user to pre-approve installing one app at a time from a queue of AppInfo entries, on
 * Android 14 and later only. requestPreapproval takes the first entry and clears its inactive
 * leftover sessions through abandonSessions. It moves on to the rest of the queue when the package
 * already has an active session or has no label. Otherwise it opens a full-install session, builds
 * pre-approval details with the label, root locale and optional icon, and asks for user approval,
 * passing the remaining entries to PreapprovalReceiver in the broadcast intent.
 */
package ru.jalnotro.product.domain.usecase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.icu.util.ULocale
import android.os.Build
import android.content.pm.PackageManager
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.product.domain.manager.SessionParamsOwnershipSetter
import ru.jalnotro.product.domain.manager.SessionParamsUserActionSetter
import ru.jalnotro.product.domain.receiver.PreapprovalReceiver
import ru.jalnotro.views.utils.extensions.loadPreApprovalIcon
import usecase.PreApprovalInstallDialogUseCase

class PreApprovalInstallDialogUseCaseImpl(
    val context: Context
) : PreApprovalInstallDialogUseCase {

    val packageInstaller: PackageInstaller
        get() = context.packageManager.packageInstaller

    override suspend fun requestPreapproval(preapprovalRequests: Array<AppInfo>) {
        // Session pre-approval needs API 34 (UPSIDE_DOWN_CAKE), so on older versions the whole
        // queue is dropped silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return

        val apps = ArrayDeque(preapprovalRequests.toList())
        // An empty array ends the chain here, and after this call the deque holds only the entries
        // after the first.
        val first = apps.removeFirstOrNull() ?: return
        val packageName = first.packageName
        // A failure while abandoning old sessions is swallowed so that the request still goes
        // ahead.
        runCatching { abandonSessions(packageName) }

        // Another session for this package is still running
        val isAlreadyInstalling = packageInstaller.mySessions.any {
            it.appPackageName == packageName && it.isActive
        }
        // Skipping recurses with the tail, so a queue of n entries recurses at most n times.
        if (isAlreadyInstalling) return requestPreapproval(apps.toTypedArray())

        // If the icon fails to load, the dialog is simply shown without one.
        val appIcon = runCatching { context.loadPreApprovalIcon(first.iconUrl) }.getOrNull()
        val appLabel = first.label ?: return requestPreapproval(apps.toTypedArray())

        val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        ).apply {
            SessionParamsOwnershipSetter.applyUpdateOwnership(this)
            SessionParamsUserActionSetter.applyUserActionNotRequired(this)
            setInstallReason(PackageManager.INSTALL_REASON_USER)
        }
        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)

        val builder = PreapprovalDetailsBuilderFactory.createBuilder()
            .setPackageName(first.packageName)
            .setLabel(appLabel)
            .setLocale(ULocale.ROOT)
        if (appIcon != null) {
            PreapprovalIconSetter.setIcon(builder, appIcon)
        }
        val prefs = builder.build()

        // The remaining apps are passed on to the receiver
        val intent = Intent(context, PreapprovalReceiver::class.java).apply {
            action = "android.intent.action_BAZAR_STORE_PREAPPROVAL_INSTALLATION_ACTION"
            // putParcelableArrayListExtra takes an ArrayList of Parcelable, so the deque is copied
            // into one.
            putParcelableArrayListExtra("android.intent.action_STORE_PREAPPROVA_EXTRAS", ArrayList(apps))
        }
        // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, a later request reuses
        // this PendingIntent and replaces its extras with the newer queue.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            777,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or 0x2
        )
        // The session is left open: an open session counts as active, which is how installApps
        // finds the pre-approved app and reuses its session, and abandonSessions keeps it.
        session.requestUserPreapproval(prefs, pendingIntent.intentSender)
    }

    /**
     * Abandons only this app's inactive sessions for the package, so an active session such as one
     * left open by an earlier pre-approval is kept.
     */
    fun abandonSessions(packageName: String) {
        packageInstaller.mySessions
            .filter { it.appPackageName == packageName && !it.isActive }
            .forEach { session ->
                val oldSession = packageInstaller.openSession(session.sessionId)
                oldSession.abandon()
            }
    }
}
