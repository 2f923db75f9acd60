/*
 * Routes one click to one of three targets chosen by kind. Kind 0 passes a download button's app
 * info to its click callback and its tracking fields to its view model. Kind 1 dismisses a message
 * bar only when it animates, and any other kind opens this app's system settings page from a
 * snackbar.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import ru.jalnotro.views.presentation.views.msg.MsgBar

class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The target is cast without a check, so a kind that does not match the target's real
            // type throws ClassCastException.
            0 -> with(target as AppDownloadButton) {
                appInfo?.let { info ->
                    onButtonClick?.invoke(info)
                }
                viewModel?.onButtonClicked(
                    screenName = screenName,
                    filter = filter,
                    versionId = versionId,
                    moderToken = moderToken
                )
            }
            1 -> with(target as MsgBar) {
                if (shouldAnimate) {
                    dismiss()
                }
            }
            else -> with(target as Snackbar) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI tells the settings screen which app's details page to open,
                    // here the package of the snackbar view's context.
                    data = Uri.fromParts("package", this@with.view.context.packageName, null)
                }.also { this.view.context.startActivity(it) }
            }
        }
    }
}
