/*
 * Routes a click by action on a Fragment target. Action 0 casts it to AskLogoutDialog and calls
 * p() on its NavController. Any other value casts it to RtkWizardFragment and opens the system
 * screen that manages unknown-app installs for this app.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.jalnotro.main.feature.rtkwizard.presentation.RtkWizardFragment

class AskLogoutNavigationClickListener(
    target: Fragment,
    action: Int,
) : View.OnClickListener {

    val action: Int = action
    val target: Fragment = target

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(target as AskLogoutDialog) {
                    removeDialog()
                }
            }
            else -> {
                // The cast is unchecked, so a non-RtkWizardFragment target with a nonzero action
                // throws ClassCastException on click.
                with(target as RtkWizardFragment) {
                    goToSettings()
                }
            }
        }
    }

    private fun AskLogoutDialog.removeDialog() {
        val navController = findNavController()
        navController.p()
    }

    private fun RtkWizardFragment.goToSettings() {
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26 (O), so on older devices the
        // click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                // The URI is "package:" followed by the fragment context's package name, which
                // points the settings screen at this app.
                data = Uri.parse("package:${this@goToSettings.context?.packageName}")
            }
            startActivity(intent)
        }
    }
}
