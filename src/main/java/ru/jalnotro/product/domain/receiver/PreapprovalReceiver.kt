/*
 * Reacts to a broadcast with one fixed action from a package installer session, after the base
 * class's onReceive has run. If the reported status is pending user action, it starts the
 * confirmation screen carried in the broadcast; for any other status it reads an app-info list
 * from the extras and, if the list is non-empty, passes it to the pre-approval use case on a
 * coroutine.
 */
package ru.jalnotro.product.domain.receiver

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import usecase.PreApprovalInstallDialogUseCase
import ru.jalnotro.feature.sdkpay.presentation.SdkOrderBundle

class PreapprovalReceiver : PreapprovalReceiverBase() {

    @Inject
    lateinit var preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCase

    @Inject
    lateinit var dispatcherDefault: CoroutineDispatcher

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == "android.intent.action_BAZAR_STORE_PREAPPROVAL_INSTALLATION_ACTION") {
            // A missing status becomes -1, which is not the pending-action code, so it takes the
            // else branch.
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // runCatching swallows both a missing EXTRA_INTENT and a failing startActivity,
                // with no logging.
                runCatching {
                    val confirmDialogIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                        ?: error("No extra intent found")
                    // NEW_TASK is needed because a receiver's Context is not an Activity.
                    context.startActivity(confirmDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } else {
                // Пробуем показать следующий диалог преаппрува
                intent.extras?.let { extras ->
                    SdkOrderBundle.getAppInfoList(extras)?.takeIf { it.isNotEmpty() }?.let {
                        // The scope is created per broadcast, and launch returns at once, so
                        // onReceive finishes before requestPreapproval runs; dispatcherDefault is
                        // read only on this path.
                        CoroutineScope(dispatcherDefault).launch {
                            preApprovalInstallDialogUseCase.requestPreapproval(it.toTypedArray())
                        }
                    }
                }
            }
        }
    }
}
