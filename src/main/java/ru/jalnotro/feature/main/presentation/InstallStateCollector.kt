/*
 * Turns each AppNotification from MainActivity's view model into feedback on the activity's
 * screen. Most branches of the when build a string that is shown once, through
 * activity.showMessage at the end. Download errors show their own message bar or message inside
 * the branch and yield null, so nothing is shown a second time. MainActivity collects into this
 * from onCreate in its lifecycleScope.
 */
package ru.jalnotro.feature.main.presentation

import android.view.View
import downloaderrors.DisplayModel
import downloaderrors.toDisplayModel
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.core.domain.AppNotification
import ru.jalnotro.views.presentation.views.msg.MsgBar

class InstallStateCollector(private val activity: MainActivity) : FlowCollector<AppNotification> {

    override suspend fun emit(value: AppNotification) {
        // A null result means the branch already showed its own feedback.
        val msg: String? = when (value) {
            is AppNotification.NotifyWaitForInstall -> {
                val resources = activity.resources
                // The first appsCount picks the plural form for the locale and the second fills
                // the number placeholder, so 3 apps gets the plural wording with "3" in it.
                resources.getQuantityString(
                    R.plurals.common_wait_for_install_apps,
                    value.appsCount,
                    value.appsCount
                )
            }

            is AppNotification.NotifyPurchaseFailed -> {
                activity.getString(R.string.common_app_purchase_failed, value.appName)
            }

            is AppNotification.NotifyDownloadError -> {
                val name = value.appName

                // The error state is mapped to a display model here and again inside the Resource
                // and fallback branches to read its stringId.
                when (value.errorState.toDisplayModel()) {
                    is DisplayModel.NotEnoughSpace -> {
                        // The bar anchors to lContentRoot when that view exists and otherwise to
                        // the window content view; if createOrNull returns null, nothing is shown.
                        val msgBar = MsgBar.createOrNull(
                            activity.findViewById<View>(R.id.lContentRoot) ?: activity.findViewById<View>(
                                android.R.id.content
                            )
                        )
                        msgBar?.let {
                            msgBar.msgBarView.setText(R.string.common_title_not_enough_space)
                            msgBar.setDescription(R.string.common_desc_not_enough_space)
                            msgBar.show()
                        }
                    }

                    is DisplayModel.Resource -> {
                        val msgBar = MsgBar.createOrNull(
                            activity.findViewById<View>(R.id.lContentRoot) ?: activity.findViewById<View>(
                                android.R.id.content
                            )
                        )
                        msgBar?.let {
                            // The title comes from the error's own string resource, and 0 is
                            // passed in place of a description resource.
                            msgBar.msgBarView.setText(value.errorState.toDisplayModel().stringId)
                            msgBar.setDescription(0)
                            msgBar.show()
                        }
                    }

                    else -> {
                        // Any other display model is shown as the app error text followed by the
                        // status text, separated by a space.
                        val appString = activity.getString(R.string.common_download_app_error, name)
                        val status = activity.getString(value.errorState.toDisplayModel().stringId)
                        activity.showMessage("$appString $status")
                    }
                }

                // Null here stops the final showMessage from showing this error again.
                null
            }

            is AppNotification.NotifyInstallFailed -> {
                activity.getString(R.string.common_app_install_failed, null)
            }

            is AppNotification.NotifyInstallSuccess -> {
                val stringId =
                    if (value.isUpdate) R.string.common_app_update_success else R.string.common_app_install_success
                activity.getString(stringId, value.appName)
            }
        }
        msg?.let(activity::showMessage)
    }
}
